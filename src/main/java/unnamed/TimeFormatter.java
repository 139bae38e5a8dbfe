/*
 * Turns a duration in milliseconds into a clock string: "mm:ss" below an hour and "hh:mm:ss" from
 * an hour up, with each part padded to two digits.
 */
package unnamed;

public class TimeFormatter {

    public static final String TAG = TimeFormatter.class.getSimpleName();

    public static String formatDuration(long durationMs) {
        // Integer division drops any leftover milliseconds. For example 3,725,000 ms is 3725 s,
        // which is 62 minutes and 5 seconds, giving "01:02:05".
        long durationSeconds = (durationMs / 1000);
        int minutes = (int) (durationSeconds / 60);
        String seconds = String.valueOf(durationSeconds % 60);
        if (seconds.length() < 2) {
            seconds = "0" + seconds;
        }
        String value;
        if (minutes >= 60) {
            long hour = (minutes / 60);
            String minuteOut = String.valueOf(minutes % 60);
            String hourOut = String.valueOf(hour);
            if (minuteOut.length() < 2) {
                minuteOut = "0" + minuteOut;
            }
            if (hourOut.length() < 2) {
                hourOut = "0" + hourOut;
            }
            value = hourOut + ":" + minuteOut + ":" + seconds;
        }
        else {
            // Below an hour this equals minutes, so 125,000 ms gives "02:05".
            String minuteOut = String.valueOf((int) (durationSeconds / 60));
            if (minuteOut.length() < 2) {
                minuteOut = "0" + minuteOut;
            }
            value = minuteOut + ":" + seconds;
        }
        return value;
    }
}
