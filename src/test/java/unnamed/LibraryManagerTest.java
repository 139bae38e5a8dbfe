/*
 * Exercises the shared LibraryManager singleton under Robolectric: favorites, playlists and search
 * keywords are changed through its asynchronous calls, and the tests then call release() and
 * reload to check what comes back. setUp resets the same instance before every test. await()
 * blocks each asynchronous call until its callback runs, so the assertions after it see the
 * finished change. A last test checks that gradient colors are picked by name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.dalrelix.advanced.free.music.player.model.KeywordModel;
import com.dalrelix.advanced.free.music.player.model.PlaylistModel;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class LibraryManagerTest {
    /**
     * The singleton is shared by every test, which is why setUp calls release() before each one.
     */
    private final LibraryManager library = LibraryManager.getInstance();

    /** A video item as the program saves it. */
    static YTItemObject video(String id) {
        // Builds a one-item search response whose video id and title are both the given id, so the
        // item comes from the same parser the program uses on responses rather than from setters.
        String json = "[{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"" + id + "\"},\"snippet\":{\"title\":\"" + id + "\"}}]";
        return YoutubeJsonParser.parseItemList(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))).get(0);
    }

    /**
     * Hands work a Callback that counts the latch down, and fails the test if that callback has
     * not run within 5 seconds; Callback must be a single-method interface for done::countDown to
     * fit it.
     */
    private static void await(Consumer<Callback> work) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        work.accept(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * Reduces items to their ids so whole lists can be compared in order with assertEquals.
     */
    private static List<String> ids(List<YTItemObject> items) {
        List<String> ids = new ArrayList<>();
        for (YTItemObject item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    private static List<String> words(List<KeywordModel> keywords) {
        List<String> words = new ArrayList<>();
        for (KeywordModel k : keywords) {
            words.add(k.getKeyword());
        }
        return words;
    }

    @Before
    public void setUp() {
        // Reports external storage as mounted before each test, so the library sees writable
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        library.release();
    }

    @Test
    public void favoritesAreKeptInTheFolder() throws InterruptedException {
        YTItemObject a = video("a1");
        YTItemObject b = video("b2");
        await(cb -> library.addToListAsync(LibraryManager.LIST_FAVORITES, a, cb));
        await(cb -> library.addToListAsync(LibraryManager.LIST_FAVORITES, b, cb));
        // Newest first: b2 was added last, so it heads the list, and each addition also lands in
        // the recently added list in the same order.
        assertEquals(List.of("b2", "a1"), ids(library.getList(LibraryManager.LIST_FAVORITES)));
        // The earlier item a1 also carries the favorite flag.
        assertTrue(library.getList(LibraryManager.LIST_FAVORITES).get(1).isFavorites());
        assertEquals(List.of("b2", "a1"), ids(library.getList(LibraryManager.LIST_RECENTLY_ADDED)));

        // After removal, release() and loadList() make the favorites list come back from what was
        // saved, so the checks below cover storage and not only memory.
        await(cb -> library.removeFavorite(a, cb));
        library.release();
        library.loadList(LibraryManager.LIST_FAVORITES);
        ArrayList<YTItemObject> favorites = library.getList(LibraryManager.LIST_FAVORITES);
        assertEquals(List.of("b2"), ids(favorites));
        assertTrue(favorites.get(0).isFavorites());
        // isFavorite looks up by id, and a1 no longer counts.
        assertFalse(library.isFavorite("a1"));
    }

    @Test
    public void playlistsRefuseTakenNamesAndHoldATrackOnce() throws InterruptedException {
        PlaylistModel playlist = new PlaylistModel(1L, "Road Trip");
        playlist.setListTrackObjects(new ArrayList<YTItemObject>());
        playlist.setListTrackIds(new ArrayList<String>());
        library.addPlaylist(playlist);
        // Name lookup ignores case and surrounding spaces but needs the whole name, so a prefix
        // such as Road does not match.
        assertTrue(library.hasPlaylistNamed(" road TRIP"));
        assertFalse(library.hasPlaylistNamed("Road"));

        // Callbacks are collected in a blocking queue and read with a timeout because they may
        // arrive after addTrackToPlaylist returns.
        BlockingQueue<String> told = new LinkedBlockingQueue<>();
        YTItemObject track = video("c3");
        for (int i = 0; i < 2; i++) {
            // The third argument runs when the track is already in the playlist and the fourth
            // when it is added, so two adds of c3 should report added, then already there.
            library.addTrackToPlaylist(track, playlist, () -> told.add("already there"), () -> told.add("added"));
        }
        assertEquals("added", told.poll(5, TimeUnit.SECONDS));
        assertEquals("already there", told.poll(5, TimeUnit.SECONDS));

        // Read back after release(), the playlist keeps its name and a single track id, so the
        // second add never reached what was saved.
        library.release();
        PlaylistModel read = library.getPlaylists().get(0);
        assertEquals("Road Trip", read.getName());
        assertEquals(List.of("c3"), read.getListTrackIds());
    }

    @Test
    public void searchedKeywordsGoToTheHeadOnce() throws InterruptedException {
        // Keywords go to the head, and a repeat that differs only in case replaces the older entry
        // with the new spelling: paper moon, golden hour, Paper Moon gives Paper Moon, then golden
        // hour.
        await(cb -> library.addSearchKeyword("paper moon", cb));
        await(cb -> library.addSearchKeyword("golden hour", cb));
        await(cb -> library.addSearchKeyword("Paper Moon", cb));
        assertEquals(List.of("Paper Moon", "golden hour"), words(library.getKeywords()));

        // Index 1 is golden hour; removing it and reloading DATA_KEYWORDS after release() leaves
        // only Paper Moon.
        await(cb -> library.removeKeyword(library.getKeywords().get(1), cb));
        library.release();
        library.loadSavedData(LibraryManager.DATA_KEYWORDS);
        assertEquals(List.of("Paper Moon"), words(library.getKeywords()));
    }

    @Test
    public void sameNameGetsSameGradient() {
        Context context = RuntimeEnvironment.getApplication();
        library.initGradient(context);
        GradientColors colors = library.getGradientColors();
        ColorModel chill = colors.getColorForName("Chill");
        assertNotNull(chill);
        // new String gives a different instance with the same text, so the color must be picked by
        // the name's content, not its identity; the next line shows repeated lookups give the same
        // end color.
        assertEquals(chill.getStartColor(), colors.getColorForName(new String("Chill")).getStartColor());
        assertEquals(chill.getEndColor(), colors.getColorForName("Chill").getEndColor());
    }
}
