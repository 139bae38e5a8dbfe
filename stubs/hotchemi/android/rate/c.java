package hotchemi.android.rate;

/*
 * Stand-in for the preference helper of the Android-Rate library (hotchemi.android.rate): the
 * program calls it by its one-letter names, so this stand-in has exactly those names. It keeps
 * the rate-me prompt's state in SharedPreferences; class a reads it.
 */

import android.content.Context;
import android.content.SharedPreferences;

public final class c {

    static final String KEY_INSTALL_DATE = "install_date";
    static final String KEY_LAUNCH_TIMES = "launch_times";
    static final String KEY_REMIND_DATE = "remind_date";
    static final String KEY_AGREE_SHOW = "agree_show_dialog";

    private c() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_me", Context.MODE_PRIVATE);
    }

    /** Whether the prompt may show at all; false once the user has rated (never show again). */
    public static void a(Context context, boolean agreeShowDialog) {
        prefs(context).edit().putBoolean(KEY_AGREE_SHOW, agreeShowDialog).apply();
    }

    /** "Remind me later": the remind interval counts from now. */
    public static void d(Context context) {
        prefs(context).edit().putLong(KEY_REMIND_DATE, System.currentTimeMillis()).apply();
    }
}
