/*
 * Checks RemoteListLoader, and the LibraryManager loaders that use it, against the local server
 * started by StandInServerRule, so the counts and names asserted are those of the server's data.
 * Top playlists and top artists come back as parent categories with children, and top keywords as
 * plain strings. fillPlaylistInfo fills in a category's video count and image.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalrelix.advanced.free.music.player.model.CategoryModel;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RemoteListLoaderTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void categoriesAndTopArtistsHoldTheirChildren() {
        LibraryManager library = LibraryManager.getInstance();
        // release() is called first on the shared singleton so the loads below fill its lists.
        library.release();
        library.loadTopPlaylists(context);
        ArrayList<CategoryModel> categories = library.getTopPlaylists();
        // Each of the 3 categories is a parent; the first child of the first one carries both its
        // name and its playlist id.
        assertEquals(3, categories.size());
        for (CategoryModel category : categories) {
            assertTrue(category.getName(), category.isParent());
        }
        CategoryModel pop = categories.get(0).getListChilds().get(0);
        assertEquals("Pop", pop.getName());
        assertEquals("PLe5CMuD4BT1ZHlFxKkyiZSXuRagEDKFPd", pop.getPlaylistId());

        library.loadTopArtists(context);
        CategoryModel top = library.getTopArtists().get(0);
        assertEquals(6, top.getListChilds().size());
        assertEquals("Nora Vale", top.getListChilds().get(0).getName());
    }

    @Test
    public void topKeywords() {
        ArrayList<String> keywords = RemoteListLoader.fetchTopKeywords();
        // 11 keywords come back in the server's order, the first in lower case.
        assertEquals(11, keywords.size());
        assertEquals("nora vale", keywords.get(0));
    }

    @Test
    public void playlistInfoFromTheVideoService() {
        // The category is built from JSON holding only name and playlist_id. fillPlaylistInfo is
        // then expected to add a video count of 9 and an image path ending in the id that
        // YoutubeApiTest finds first in this playlist.
        CategoryModel pop = new Gson().fromJson(
                "{\"name\":\"Pop\",\"playlist_id\":\"PLe5CMuD4BT1ZHlFxKkyiZSXuRagEDKFPd\"}", CategoryModel.class);
        RemoteListLoader.fillPlaylistInfo(context, pop, true);
        assertEquals(9, pop.getNumberVideo());
        assertTrue(pop.getImg(), pop.getImg().endsWith("/thumbs/4O7Hl6wqXjv.png"));
    }
}
