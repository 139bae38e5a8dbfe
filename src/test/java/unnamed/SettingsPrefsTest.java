/*
 * Checks that repeat and shuffle are separate settings: turning repeat on leaves shuffle off, and
 * storing the string yes under the key shuffle with putPref still reads as not shuffled.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsPrefsTest {

    @Test
    public void repeatAndShuffleAreKeptApart() {
        Context context = RuntimeEnvironment.getApplication();
        // Repeat starts off in a fresh application.
        assertFalse(SettingsPrefs.isRepeat(context));
        SettingsPrefs.setRepeat(context, true);
        assertTrue(SettingsPrefs.isRepeat(context));
        assertFalse(SettingsPrefs.isShuffle(context));
        SettingsPrefs.putPref(context, "shuffle", "yes");
        assertFalse(SettingsPrefs.isShuffle(context));
    }
}
