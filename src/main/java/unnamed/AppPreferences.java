/*
 * Reads and writes typed settings, each under a fixed key in one private shared-preferences file.
 * Every getter and setter reopens the file through prefs() and goes through small typed helpers,
 * so no state is held in this class. Defaults are 0 for colours and false for flags, except the
 * save-mode tip, which defaults to true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The program's own settings, kept in the private "app_prefs" file.
 */
public class AppPreferences {

    /**
     * Each call asks the context again for the same named file, so any context of the program
     * reaches the same values.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A key that was never written reads as 0, so every colour getter returns 0 until its setter
     * has run.
     */
    private static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    private static void putInt(Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after the write already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as false, which is the first-run state of every boolean flag here except
     * the save-mode tip.
     */
    private static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getStartColor(Context context) {
        return getInt(context, "start_color");
    }

    public static void setStartColor(Context context, int color) {
        putInt(context, "start_color", color);
    }

    public static int getMidColor(Context context) {
        return getInt(context, "mid_color");
    }

    public static void setMidColor(Context context, int color) {
        putInt(context, "mid_color", color);
    }

    public static int getEndColor(Context context) {
        return getInt(context, "end_color");
    }

    public static void setEndColor(Context context, int color) {
        putInt(context, "end_color", color);
    }

    public static int getPrimaryColor(Context context) {
        return getInt(context, "primary_color");
    }

    public static void setPrimaryColor(Context context, int color) {
        putInt(context, "primary_color", color);
    }

    public static int getAccentColor(Context context) {
        return getInt(context, "accent_color");
    }

    public static void setAccentColor(Context context, int color) {
        putInt(context, "accent_color", color);
    }

    public static int getMenuColor(Context context) {
        return getInt(context, "menu_color");
    }

    public static void setMenuColor(Context context, int color) {
        putInt(context, "menu_color", color);
    }

    /**
     * True once the help pages were gone through; false on the first run.
     */
    public static boolean isHelpSeen(Context context) {
        // Stored under the key "first_time", so the value true means the help was seen, not that
        // this is the first run.
        return getBoolean(context, "first_time");
    }

    public static void setHelpSeen(Context context, boolean value) {
        putBoolean(context, "first_time", value);
    }

    public static boolean isRateApp(Context context) {
        return getBoolean(context, "rate_app");
    }

    public static void setRateApp(Context context, boolean value) {
        putBoolean(context, "rate_app", value);
    }

    public static boolean isDontShow(Context context) {
        return getBoolean(context, "dont_show");
    }

    public static void setDontShow(Context context, boolean value) {
        putBoolean(context, "dont_show", value);
    }

    /**
     * True while the save-mode tip is still to be shown under the player, as on a fresh install;
     * its "Got it" clears it.
     */
    public static boolean isSaveModeGuideDue(Context context) {
        // Unlike the other flags, a missing key defaults to true here, so the tip is due until
        // something stores false.
        return prefs(context).getBoolean("guide1_shown", true);
    }

    public static void setSaveModeGuideDue(Context context, boolean value) {
        putBoolean(context, "guide1_shown", value);
    }
}
