/*
 * Keeps the user's library in memory and on disk. Each track list, the playlists and the keyword
 * history are read from a JSON file under getBaseDir() on first use, changed in memory, then
 * written back whole. One shared instance guards its state with its own lock. The async methods
 * run on the background executor and call their callback on that same thread. Categories come from
 * RemoteListLoader, and gradients from a raw resource. release() drops the cached reads so the
 * next getter loads the files again.
 */
package unnamed;

import android.content.Context;

import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.CategoryModel;
import com.dalrelix.advanced.free.music.player.model.KeywordModel;
import com.dalrelix.advanced.free.music.player.model.PlaylistModel;
import com.dalrelix.advanced.free.music.player.model.ResultCategoryModel;
import com.google.gson.Gson;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The user's library behind every screen: saved lists of tracks (1 favorites, 5 recently added,
 * 10 recently played), own playlists and search history, kept as JSON files under getBaseDir();
 * the list server's categories and top artists; the theme gradients; and what the screens share
 * (selected category, current playlist, busy while the main screen is up).
 */
public class LibraryManager {
    /**
     * Ids of the saved track lists; each id also names its file, as list_<id>.json.
     */
    public static final int LIST_FAVORITES = 1;
    public static final int LIST_RECENTLY_ADDED = 5;
    public static final int LIST_HISTORY = 10;
    /**
     * A type for loadSavedData, not a track list id.
     */
    public static final int DATA_KEYWORDS = 11;

    private static LibraryManager instance;

    private final Gson gson = new Gson();
    /**
     * A key is present only after loadList has read or created its list, and its value is never
     * null.
     */
    private final HashMap<Integer, ArrayList<YTItemObject>> lists = new HashMap<>();
    /**
     * Null until loadPlaylists runs, directly or through getPlaylists; after that it is the parsed
     * list or a new empty one.
     */
    private ArrayList<PlaylistModel> playlists;
    private ArrayList<KeywordModel> keywords;
    /**
     * Set only by loadTopPlaylists and loadTopArtists; it stays null before they run, after
     * release, or when the fetch gives nothing.
     */
    private ArrayList<CategoryModel> topPlaylists;
    private ArrayList<CategoryModel> topArtists;
    private GradientColors gradientColors;
    private CategoryModel selectedCategory;
    private PlaylistModel currentPlaylist;
    private boolean busy;

    public static synchronized LibraryManager getInstance() {
        if (instance == null) {
            instance = new LibraryManager();
        }
        return instance;
    }

    /**
     * The folder of the saved files; null when there is no external storage.
     */
    public File getBaseDir() {
        // Calls FileStorage each time, so a removed folder is made again, and null comes back
        // while storage is unmounted.
        return FileStorage.getAppDir("MusicPlayer");
    }

    private File getFile(String name) {
        File dir = getBaseDir();
        // When this returns null, read returns null and save does nothing, so without storage
        // every change stays in memory only.
        return dir != null ? new File(dir, name) : null;
    }

    private String read(String name) {
        File file = getFile(name);
        // A read error is printed and handled like a missing file, so callers fall back to empty
        // data.
        try {
            return file != null ? FileStorage.readText(file) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void save(String name, Object data) {
        File file = getFile(name);
        if (file != null) {
            try {
                // The whole object is serialized on every save; a failed write is printed and
                // swallowed, and the temporary-file write leaves the old file as it was.
                FileStorage.writeText(file, gson.toJson(data));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void runAsync(final Runnable work, final Callback callback) {
        AppExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The callback runs on the same background thread, straight after the work; if the
                // work throws, the callback is not reached.
                work.run();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Reads a saved list of tracks, once; favorites come back flagged as such.
     */
    public synchronized void loadList(int listId) {
        // Returns early once the list is cached, so the file is read only once until release().
        if (lists.get(listId) != null) {
            return;
        }
        String json = read("list_" + listId + ".json");
        ArrayList<YTItemObject> list = null;
        if (json != null) {
            list = YoutubeJsonParser.parseItemList(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        }
        // A missing file and a failed parse both end up as a new empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The favorites flag is transient, so it is never saved, and it is set again on every
        // load.
        if (listId == LIST_FAVORITES) {
            for (YTItemObject item : list) {
                item.setFavorites(true);
            }
        }
        lists.put(listId, list);
    }

    /**
     * The saved list, newest first, loaded when needed.
     */
    public synchronized ArrayList<YTItemObject> getList(int listId) {
        loadList(listId);
        // Returns the cached list itself, so a caller's changes go into the cache and are written
        // by the next save of that list.
        return lists.get(listId);
    }

    public synchronized boolean isFavorite(String id) {
        return indexOf(getList(LIST_FAVORITES), id) >= 0;
    }

    private static int indexOf(ArrayList<YTItemObject> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            // Matching ignores case and skips items with a null id, so "AbC" finds "abc"; a null
            // id to look for finds nothing and gives -1.
            if (list.get(i).getId() != null && list.get(i).getId().equalsIgnoreCase(id)) {
                return i;
            }
        }
        return -1;
    }

    private synchronized void addToList(int listId, YTItemObject item) {
        ArrayList<YTItemObject> list = getList(listId);
        // An existing entry is removed first, so the track moves to the head: adding b to [a, b,
        // c] gives [b, a, c].
        int index = indexOf(list, item.getId());
        if (index >= 0) {
            list.remove(index);
        }
        // A copy is stored, so setting its flag leaves the caller's item untouched; the id,
        // snippet and details objects stay shared.
        YTItemObject copy = item.cloneObject();
        // Outside favorites, the copy is flagged only if the track is already a favorite; the
        // check loads the favorites list if needed.
        copy.setFavorites(listId == LIST_FAVORITES || isFavorite(item.getId()));
        list.add(0, copy);
        save("list_" + listId + ".json", list);
    }

    /**
     * Puts the track at the head of the list, off the caller's thread; a track put in favorites
     * counts as recently added too.
     */
    public void addToListAsync(final int listId, final YTItemObject item, Callback callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                addToList(listId, item);
                // Both additions run in one background task, favorites first, and each writes its
                // own file.
                if (listId == LIST_FAVORITES) {
                    addToList(LIST_RECENTLY_ADDED, item);
                }
            }
        }, callback);
    }

    /**
     * Takes the track out of favorites, off the caller's thread.
     */
    public void removeFavorite(final YTItemObject item, Callback callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                // The lock covers the whole read, remove and save, so this cannot interleave with
                // another change to the list.
                synchronized (LibraryManager.this) {
                    ArrayList<YTItemObject> list = getList(LIST_FAVORITES);
                    int index = indexOf(list, item.getId());
                    if (index >= 0) {
                        // A track that is not in favorites changes nothing and writes nothing.
                        list.remove(index);
                        save("list_" + LIST_FAVORITES + ".json", list);
                    }
                }
            }
        }, callback);
    }

    public synchronized void loadPlaylists() {
        if (playlists == null) {
            playlists = JsonParsingUtils.parsePlaylists(read("playlists.json"));
            // A null parse result falls back to an empty list, which is not written until a
            // playlist is added.
            if (playlists == null) {
                playlists = new ArrayList<>();
            }
        }
    }

    public synchronized ArrayList<PlaylistModel> getPlaylists() {
        loadPlaylists();
        return playlists;
    }

    public synchronized boolean hasPlaylistNamed(String name) {
        for (PlaylistModel playlist : getPlaylists()) {
            // Both names are trimmed and compared without case, so " Rock " matches "rock".
            if (playlist.getName().trim().equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addPlaylist(PlaylistModel playlist) {
        // getPlaylists() loads the field first, which the save on the next line relies on.
        getPlaylists().add(playlist);
        save("playlists.json", playlists);
    }

    /**
     * Off the caller's thread: tells alreadyThere when the playlist holds the track, else adds it
     * and tells added.
     */
    public void addTrackToPlaylist(final YTItemObject item, final PlaylistModel playlist,
                                   final Callback alreadyThere, final Callback added) {
        AppExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (LibraryManager.this) {
                    // The id list is checked with contains, an exact match, unlike the
                    // case-insensitive indexOf used for the saved lists.
                    if (playlist.getListTrackIds().contains(item.getId())) {
                        // alreadyThere runs on the background thread with the lock still held;
                        // added runs on the same thread after the lock is released.
                        alreadyThere.onComplete();
                        return;
                    }
                    playlist.getListTrackIds().add(item.getId());
                    // Makes the track-object list when it is missing, so track ids and track
                    // objects grow side by side.
                    if (playlist.getListTrackObjects() == null) {
                        playlist.setListTrackObjects(new ArrayList<YTItemObject>());
                    }
                    playlist.getListTrackObjects().add(item.cloneObject());
                    save("playlists.json", getPlaylists());
                    // A track added to a playlist also goes to the head of recently added; the
                    // lock is already held, so the call re-enters it.
                    addToList(LIST_RECENTLY_ADDED, item);
                }
                added.onComplete();
            }
        });
    }

    public synchronized PlaylistModel getCurrentPlaylist() {
        return currentPlaylist;
    }

    public synchronized void setCurrentPlaylist(PlaylistModel playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Reads saved data of a type; 11 is the search history.
     */
    public synchronized void loadSavedData(int type) {
        // Any other type is ignored, and keywords that are already loaded are not read again.
        if (type == DATA_KEYWORDS && keywords == null) {
            String json = read("keywords.json");
            keywords = json != null ? JsonParsingUtils.parseKeywords(new StringReader(json)) : null;
            if (keywords == null) {
                keywords = new ArrayList<>();
            }
        }
    }

    /**
     * Null until loadSavedData(DATA_KEYWORDS) has run, and again after release().
     */
    public synchronized ArrayList<KeywordModel> getKeywords() {
        return keywords;
    }

    /**
     * Remembers a searched keyword at the head of the history, off the caller's thread.
     */
    public void addSearchKeyword(final String keyword, Callback callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                synchronized (LibraryManager.this) {
                    loadSavedData(DATA_KEYWORDS);
                    // Removing before adding keeps one entry per keyword regardless of case:
                    // searching "Pop" after "pop" leaves only "Pop", first.
                    removeKeyword(keyword);
                    keywords.add(0, new KeywordModel(keyword));
                    save("keywords.json", keywords);
                }
            }
        }, callback);
    }

    private void removeKeyword(String keyword) {
        // Removes through the iterator, which removes every match without a
        // ConcurrentModificationException; keywords must already be loaded.
        Iterator<KeywordModel> iterator = keywords.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKeyword().equalsIgnoreCase(keyword)) {
                iterator.remove();
            }
        }
    }

    public void removeKeyword(final KeywordModel keyword, Callback callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                synchronized (LibraryManager.this) {
                    loadSavedData(DATA_KEYWORDS);
                    removeKeyword(keyword.getKeyword());
                    save("keywords.json", keywords);
                }
            }
        }, callback);
    }

    private static ArrayList<CategoryModel> fetchCategories(String path) {
        // The fetch result is cast to ResultCategoryModel, and a null result gives null.
        ResultCategoryModel result = (ResultCategoryModel) RemoteListLoader.fetchResult(path, 26);
        return result != null ? result.getData() : null;
    }

    /**
     * Fetches the genre categories from the list server, each child's count filled from its
     * playlist; they stay null when it cannot be had.
     */
    public void loadTopPlaylists(Context context) {
        // The fetch and the filling run without the lock; only the assignment is synchronized, so
        // readers see either the old value or the finished list.
        ArrayList<CategoryModel> categories = fetchCategories("categories");
        for (int i = 0; categories != null && i < categories.size(); i++) {
            ArrayList<CategoryModel> children = categories.get(i).getListChilds();
            for (int j = 0; children != null && j < children.size(); j++) {
                // Each child of each category is filled in turn, one call per child playlist.
                RemoteListLoader.fillPlaylistInfo(context, children.get(j), true);
            }
        }
        synchronized (this) {
            topPlaylists = categories;
        }
    }

    public synchronized ArrayList<CategoryModel> getTopPlaylists() {
        return topPlaylists;
    }

    /**
     * Fetches the top artists; the first entry holds them as its children.
     */
    public void loadTopArtists(Context context) {
        // Fetched outside the lock and assigned under it; a failed fetch stores null.
        ArrayList<CategoryModel> artists = fetchCategories("artists");
        synchronized (this) {
            topArtists = artists;
        }
    }

    public synchronized ArrayList<CategoryModel> getTopArtists() {
        return topArtists;
    }

    public synchronized CategoryModel getSelectedCategory() {
        return selectedCategory;
    }

    public synchronized void setSelectedCategory(CategoryModel category) {
        selectedCategory = category;
    }

    /**
     * Reads the themes that ship with the program, once.
     */
    public synchronized void initGradient(Context context) {
        if (gradientColors == null) {
            // Parsed once with Gson from the raw resource; release() does not clear it, so later
            // calls keep the first result.
            gradientColors = gson.fromJson(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.gradient_colors)), GradientColors.class);
        }
    }

    public synchronized GradientColors getGradientColors() {
        return gradientColors;
    }

    public synchronized boolean isBusy() {
        return busy;
    }

    public synchronized void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Drops what was read, so the next use reads the saved files again.
     */
    public synchronized void release() {
        // Only cached reads and selections are dropped; the gradient colours and the busy flag are
        // kept.
        lists.clear();
        playlists = null;
        keywords = null;
        topPlaylists = null;
        topArtists = null;
        selectedCategory = null;
        currentPlaylist = null;
    }
}
