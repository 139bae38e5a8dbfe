/*
 * Exercises YoutubeApi's search, playlist, related-video and lyrics calls against the server
 * started by StandInServerRule, with the key read from the app's string resources. Results come
 * back as YTTotalObject pages whose items carry a type. Videos from a search are type 1, playlist
 * search results and playlist items are type 2, and channels are type 3. The asserted counts and
 * ids are those of the server's data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalrelix.advanced.free.music.player.R;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;
import com.ypyproductions.youtubeapi.youtube.model.YTTotalObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class YoutubeApiTest {
    private static final String CHANNEL = "UCOb69J-MusgFy34RBMKpBU2";
    private static final String PLAYLIST = "PLe5CMuD4BT1ZHlFxKkyiZSXuRagEDKFPd";
    private static final String PAPER_MOON = "4O7Hl6wqXjv";

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final String key = context.getString(R.string.youtube_api_key);

    private static List<String> ids(YTTotalObject total) {
        List<String> ids = new ArrayList<>();
        for (YTItemObject item : total.getListItemObjects()) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void searchVideosFillsDurationsAndFollowsPages() {
        Set<String> seen = new HashSet<>();
        // A null token asks for the first page, and each page's next token feeds the next call
        // until none is returned.
        String token = null;
        int pages = 0;
        do {
            // Pages of 5 over 13 results give 5, 5 and 3 items, hence 3 pages; with the last
            // argument true, every item is expected to have a positive duration.
            YTTotalObject page = YoutubeApi.searchVideos(context, key, StringUtils.encode("nora vale"), token, 5, true);
            assertTrue(page.isResultOk());
            assertEquals(13, page.getTotalResults());
            for (YTItemObject item : page.getListItemObjects()) {
                assertEquals(1, item.getType());
                assertTrue(item.getContentDetailObject().getDuration() > 0);
            }
            seen.addAll(ids(page));
            token = page.getNextPageToken();
            pages++;
        } while (token != null);
        assertEquals(3, pages);
        // 13 distinct ids show that no video repeats across pages.
        assertEquals(13, seen.size());
        assertTrue(seen.contains(PAPER_MOON));
    }

    @Test
    public void searchItemsTagsPlaylistsAndChannels() {
        // The type string picks what is searched, and playlists come back tagged 2.
        YTTotalObject playlists = YoutubeApi.searchItems(context, key, "nora", "playlist", null, 10, false);
        assertFalse(playlists.getListItemObjects().isEmpty());
        for (YTItemObject item : playlists.getListItemObjects()) {
            assertEquals(2, item.getType());
        }
        assertTrue(ids(playlists).contains("PL7TAEebr44Qc1GwzoGaxGqILXTqDEI28i"));

        // The channel search gives one item, tagged 3, whose id is the channel id.
        YTTotalObject channels = YoutubeApi.searchItems(context, key, "nora", "channel", null, 10, false);
        assertEquals(1, channels.getListItemObjects().size());
        assertEquals(3, channels.getListItemObjects().get(0).getType());
        assertEquals(CHANNEL, channels.getListItemObjects().get(0).getId());
    }

    @Test
    public void playlistItemsGiveTheirVideosTaggedAsType2() {
        // The path fragment playlistItems? with a playlist id lists its 9 videos in order, each
        // tagged 2.
        YTTotalObject total = YoutubeApi.getPlaylistItems(context, key, "playlistItems?", PLAYLIST, null, 20);
        assertEquals(9, total.getListItemObjects().size());
        for (YTItemObject item : total.getListItemObjects()) {
            assertEquals(2, item.getType());
        }
        assertEquals(PAPER_MOON, ids(total).get(0));
        assertEquals("gh4JxSyYAE7", ids(total).get(8));
    }

    @Test
    public void playlistsOfChannel() {
        // The same call with playlists? and a channel id lists that channel's playlists, which
        // exclude PLAYLIST.
        YTTotalObject total = YoutubeApi.getPlaylistItems(context, key, "playlists?", CHANNEL, null, 20);
        List<String> ids = ids(total);
        assertTrue(ids.contains("PL7TAEebr44Qc1GwzoGaxGqILXTqDEI28i"));
        assertTrue(ids.contains("PLccvzCiaAM6Opsu5yvP3J4ZvJCJRiVMnr"));
        assertFalse(ids.contains(PLAYLIST));
    }

    @Test
    public void relatedVideosLeaveOutTheVideo() {
        // Related videos exclude the video they were asked for.
        YTTotalObject total = YoutubeApi.getRelatedVideos(context, key, PAPER_MOON, 10, null);
        List<String> ids = ids(total);
        assertFalse(ids.isEmpty());
        assertFalse(ids.contains(PAPER_MOON));
        assertTrue(ids.contains("pJsIoNaTxC3"));
    }

    @Test
    public void lyricsFoundByArtistAndSongOfTitle() {
        // The title is split at the dash into artist and song. Trailing parentheses, brackets and
        // a ft. part are expected to be ignored, and a doubled dash splits the same way, so all
        // three titles find the same lyrics.
        String lyrics = YoutubeApi.searchLyrics("Nora Vale - Paper Moon (Official Video)", key);
        assertFalse(StringUtils.isBlank(lyrics));
        assertEquals(lyrics, YoutubeApi.searchLyrics("Nora Vale - Paper Moon ft. Marcus Reed [Live]", key));
        assertEquals(lyrics, YoutubeApi.searchLyrics("Nora Vale -- Paper Moon (Official) ft. X", key));
        // A song with no lyrics on the server gives null, and so does a title with no artist
        // before a dash.
        assertNull(YoutubeApi.searchLyrics("Nora Vale - Golden Hour (Official Video)", key));
        assertNull(YoutubeApi.searchLyrics("Paper Moon (Official Video)", key));
    }
}
