package hotchemi.android.rate;

/*
 * Stand-in for AppRate of the Android-Rate library (hotchemi.android.rate): the program calls it
 * by its one-letter names, so this stand-in has exactly those names. It decides when the rate-me
 * prompt is due; the program draws the prompt itself. State is kept by class c.
 *
 * a(Context)  the shared instance of the application
 * b(int)      install days: days since the first launch before the prompt is due
 * a(int)      launch times: launches counted before the prompt is due
 * c(int)      remind interval: days after "remind later" (c.d) before it is due again
 * a(boolean)  show the "later" (neutral) button
 * b(boolean)  debug: the prompt is always due
 * c(boolean)  show the "never" button
 * a()         monitor: records the install date on the first call, counts a launch on each
 * b()         whether the prompt is due now
 *
 * The two button flags describe the prompt for whoever draws it; they do not change b().
 */

import android.content.Context;
import android.content.SharedPreferences;

public final class a {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static a instance;

    private final Context context;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean showLaterButton = true;
    private boolean debug;
    private boolean showNeverButton = true;

    private a(Context context) {
        this.context = context;
    }

    /**
     * One instance per application: a new application (a new run of the program) gets its own.
     */
    public static synchronized a a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new a(application);
        }
        return instance;
    }

    public a b(int installDays) {
        this.installDays = installDays;
        return this;
    }

    public a a(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public a c(int remindInterval) {
        this.remindInterval = remindInterval;
        return this;
    }

    public a a(boolean showLaterButton) {
        this.showLaterButton = showLaterButton;
        return this;
    }

    public a b(boolean debug) {
        this.debug = debug;
        return this;
    }

    public a c(boolean showNeverButton) {
        this.showNeverButton = showNeverButton;
        return this;
    }

    public void a() {
        SharedPreferences prefs = c.prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(c.KEY_INSTALL_DATE)) {
            editor.putLong(c.KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(c.KEY_LAUNCH_TIMES, prefs.getInt(c.KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    public boolean b() {
        if (debug) {
            return true;
        }
        SharedPreferences prefs = c.prefs(context);
        long now = System.currentTimeMillis();
        return prefs.getBoolean(c.KEY_AGREE_SHOW, true)
                && prefs.getInt(c.KEY_LAUNCH_TIMES, 0) >= launchTimes
                && now - prefs.getLong(c.KEY_INSTALL_DATE, now) >= installDays * DAY_MILLIS
                && now - prefs.getLong(c.KEY_REMIND_DATE, 0) >= remindInterval * DAY_MILLIS;
    }
}
