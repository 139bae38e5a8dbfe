/*
 * Passes debug messages to the Android log at debug level, unless a process-wide switch has turned
 * them off.
 */
package unnamed;

import android.util.Log;

public class Logger {
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
