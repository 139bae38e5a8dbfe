/*
 * Checks how the PlaybackQueue singleton orders and steps through its tracks under Robolectric.
 * Each test starts from a reset queue holding a, b and c with a current. The tests then move
 * through it with next, previous, select, add-next and remove. Ids are read back after each change
 * to show the queue's order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackQueueTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PlaybackQueue queue = PlaybackQueue.getInstance();

    private static ArrayList<YTItemObject> tracks(String... ids) {
        ArrayList<YTItemObject> list = new ArrayList<>();
        for (String id : ids) {
            list.add(LibraryManagerTest.video(id));
        }
        return list;
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (YTItemObject item : queue.getTracks()) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Before
    public void setUp() {
        // reset() comes first because the singleton keeps its tracks between tests.
        queue.reset();
        queue.setTracks(tracks("a", "b", "c"));
    }

    @Test
    public void nextAndPreviousWrapAround() {
        assertEquals("a", queue.getCurrentTrack().getId());
        // Stepping back from the first track wraps to the last, and stepping forward from the last
        // wraps to the first.
        assertEquals("c", queue.getPreviousTrack(context).getId());
        assertEquals("a", queue.getNextTrack(context).getId());
        assertEquals("b", queue.getNextTrack(context).getId());
    }

    @Test
    public void shuffleStaysInTheQueue() {
        // With shuffle on, the picked track can vary, so 30 rounds only check that each pick is
        // one of the queue's ids.
        SettingsPrefs.setShuffle(context, true);
        for (int i = 0; i < 30; i++) {
            assertTrue(ids().contains(queue.getNextTrack(context).getId()));
            assertTrue(ids().contains(queue.getPreviousTrack(context).getId()));
        }
    }

    @Test
    public void trackAddedNextPlaysRightAfterTheCurrentOne() {
        // With b playing, d is inserted right after it, and the next two steps play d and then c,
        // which used to follow b.
        queue.selectTrack(queue.getTracks().get(1));
        assertTrue(queue.addTrackNext(LibraryManagerTest.video("d")));
        assertEquals(List.of("a", "b", "d", "c"), ids());
        assertEquals("d", queue.getNextTrack(context).getId());
        assertEquals("c", queue.getNextTrack(context).getId());

        // A later track of the queue moves there.
        queue.setTracks(tracks("a", "b", "c", "d", "e"));
        // e already sits at the end; adding it next moves it to just after c rather than adding a
        // copy, giving a, b, c, e, d.
        queue.selectTrack(queue.getTracks().get(2));
        assertTrue(queue.addTrackNext(LibraryManagerTest.video("e")));
        assertEquals(List.of("a", "b", "c", "e", "d"), ids());
        assertEquals("e", queue.getNextTrack(context).getId());
        assertEquals("d", queue.getNextTrack(context).getId());
    }

    @Test
    public void previousRightAfterAddingATrackNextStepsBack() {
        queue.selectTrack(queue.getTracks().get(1));
        // Previous steps back from the current track b to a, and the inserted d plays no part.
        queue.addTrackNext(LibraryManagerTest.video("d"));
        assertEquals("a", queue.getPreviousTrack(context).getId());
    }

    @Test
    public void removingThePlayingTrackStepsBack() {
        queue.selectTrack(queue.getTracks().get(1));
        // When the playing track b is removed, the current track becomes the one before it, a, and
        // next continues with c.
        assertTrue(queue.removeTrack("b"));
        assertEquals(List.of("a", "c"), ids());
        assertEquals("a", queue.getCurrentTrack().getId());
        assertEquals("c", queue.getNextTrack(context).getId());
    }

    @Test
    public void newListKeepsTheCurrentTrackWhenItHoldsIt() {
        queue.selectTrack(queue.getTracks().get(1));
        YTItemObject playing = queue.getCurrentTrack();
        // The new list holds B at index 1 for the playing b. The same playing object stays
        // current, so matching b to B ignores case, and next goes on from that index to y.
        queue.setTracks(tracks("x", "B", "y"));
        assertSame(playing, queue.getCurrentTrack());
        assertEquals("y", queue.getNextTrack(context).getId());

        // When the new list does not hold the playing track, its first track becomes current.
        queue.setTracks(tracks("p", "q"));
        assertEquals("p", queue.getCurrentTrack().getId());
    }
}
