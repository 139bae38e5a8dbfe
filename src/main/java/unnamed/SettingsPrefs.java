/*
 * Keeps player settings as strings in one private SharedPreferences file named "player_prefs". The
 * repeat and shuffle setters and getters all go through putPref and getPref, so every reader and
 * writer shares that one file and its keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
    public static final String TAG = SettingsPrefs.class.getSimpleName();
    /**
     * commit writes at once and blocks. Any exception is printed and swallowed, so a failed write
     * keeps the old value and the caller gets no signal.
     */
    public static void putPref(Context context, String key, String value) {
        try {
            SharedPreferences settings = context.getSharedPreferences("player_prefs", Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(key, value);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns defValue when the key is absent or when reading throws.
     */
    public static String getPref(Context context, String key, String defValue) {
        String result = defValue;
        try {
            SharedPreferences settings = context.getSharedPreferences("player_prefs", Context.MODE_PRIVATE);
            if (settings != null) {
                result = settings.getString(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setRepeat(Context mContext, boolean isRepeat) {
        putPref(mContext, "repeat", String.valueOf(isRepeat));
    }

    public static boolean isRepeat(Context mContext) {
        // A missing key reads as "false". Boolean.parseBoolean turns any text other than "true"
        // (in any case) into false.
        String repeatPref = getPref(mContext, "repeat", "false");
        return Boolean.parseBoolean(repeatPref);
    }

    public static void setShuffle(Context mContext, boolean isShuffle) {
        putPref(mContext, "shuffle", String.valueOf(isShuffle));
    }

    public static boolean isShuffle(Context mContext) {
        String shufflePref = getPref(mContext, "shuffle", "false");
        return Boolean.parseBoolean(shufflePref);
    }
}
