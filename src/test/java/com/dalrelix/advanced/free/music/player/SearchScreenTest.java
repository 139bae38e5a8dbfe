/*
 * Runs the search screen as a user would: typing and submitting queries, reading suggestions,
 * switching between the four result tabs, tapping rows and chips, and pressing back. Views are
 * reached by walking the decor view for shown text or ids rather than through adapters, so only
 * what is on screen counts. Keyword history is read straight from LibraryManager, and playback
 * from PlaybackQueue. Both singletons outlive the activity, which is why the After method clears
 * them. Each step is followed by settle so that server replies and UI posts have landed.
 */
package com.dalrelix.advanced.free.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.model.KeywordModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.LibraryManager;
import unnamed.PlaybackQueue;

/**
 * The search screen's jobs, run as the user does them from SearchActivity (and once from the main
 * screen) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SearchScreenTest {
    /**
     * The ProgramHost rule sets up the environment for each test.
     */
    @Rule
    public ProgramHost host = new ProgramHost();

    /**
     * Runs after every test so that saved keywords and the queue do not leak into the next one;
     * the exact history checks in the tests depend on starting empty.
     */
    @After
    public void reset() {
        LibraryManager.getInstance().release();
        // The main screen of a test is not closed, so its busy flag stays.
        LibraryManager.getInstance().setBusy(false);
        PlaybackQueue.getInstance().reset();
    }

    /**
     * Launches SearchActivity with an explicit intent and lets 1000 ms of work run, which loads
     * the screen's chips and saved keywords.
     */
    private static SearchActivity open() {
        SearchActivity activity = ProgramHost.launch(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ProgramHost.settle(1000);
        return activity;
    }

    /** Types in the toolbar's search field, submitting with submit. */
    private static void type(SearchActivity activity, String text, boolean submit) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).expandActionView();
        // With submit false, SearchView only reports a text change, which loads suggestions; with
        // true, it also submits the query and runs a search.
        activity.searchView.setQuery(text, submit);
        ProgramHost.settle(1500);
    }

    /**
     * Position selects a tab: 0 videos, 1 playlists, 2 albums, 3 channels, as the tests use them.
     */
    private static void selectTab(SearchActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        ProgramHost.settle(1500);
        // The pager scrolls to the page as the screen is drawn.
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        screen.draw(canvas);
        screen.draw(canvas);
    }

    private static void back(SearchActivity activity) {
        // Sends back straight to onKeyDown with no KeyEvent object, skipping normal key dispatch.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        ProgramHost.settle(500);
    }

    /** Taps the shown row that holds the text. */
    private static void tap(SearchActivity activity, String text) {
        // Only rows that are shown and visible on screen can match, so text on hidden pager pages
        // or scrolled off screen is not found.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, view);
        // The TextView itself usually has no listener, so this climbs to the nearest ancestor that
        // does, such as the row layout.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ProgramHost.settle(1500);
    }

    /**
     * Depth-first search that returns the first exact text match in child order; any subtree that
     * is not shown or has no visible rectangle is skipped whole.
     */
    private static TextView find(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // the plain string, but a prefix does not.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every shown view with the id into found and returns that same list; unlike find, it
     * does not require a visible rectangle.
     */
    private static List<View> shown(View view, int id, List<View> found) {
        if (view.isShown()) {
            if (view.getId() == id) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    shown(((ViewGroup) view).getChildAt(i), id, found);
                }
            }
        }
        return found;
    }

    private static List<String> texts(SearchActivity activity) {
        return ProgramHost.visibleTexts(activity);
    }

    private static boolean tabsShown(SearchActivity activity) {
        return activity.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE;
    }

    /**
     * Lists saved keywords in LibraryManager's order; the tests expect the newest search at index
     * 0.
     */
    private static List<String> history() {
        List<String> words = new ArrayList<>();
        for (KeywordModel keyword : LibraryManager.getInstance().getKeywords()) {
            words.add(keyword.getKeyword());
        }
        return words;
    }

    @Test
    public void suggestionsForATypedPrefixComeFromTheServerAndOneIsSearched() {
        SearchActivity activity = open();
        // Typing a prefix without submitting loads suggestions only, so the tabs stay hidden until
        // a suggestion is chosen.
        type(activity, "copper l", false);

        CursorAdapter adapter = activity.searchView.getSuggestionsAdapter();
        // The suggestions cursor must still be open while the adapter is read.
        assertFalse(adapter.getCursor().isClosed());
        assertTrue(adapter.getCount() > 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built through the adapter with a new parent, and every suggestion must
            // start with the typed prefix.
            View row = adapter.getView(i, null, new FrameLayout(activity));
            String suggestion = ((TextView) row.findViewById(R.id.tv_name_options)).getText().toString();
            assertTrue(suggestion, suggestion.startsWith("copper l"));
        }

        String first = ((TextView) adapter.getView(0, null, new FrameLayout(activity))
                .findViewById(R.id.tv_name_options)).getText().toString();
        SearchView.SearchAutoComplete field = activity.searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        // Calls the field's item listener directly for position 0, as if the first suggestion were
        // tapped; the null views and id 0 are not read.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ProgramHost.settle(1500);

        assertTrue(tabsShown(activity));
        // The chosen suggestion, not the typed prefix, becomes the newest saved keyword.
        assertEquals(first, history().get(0));
    }

    @Test
    public void aSearchFillsTheVideoPlaylistAlbumAndChannelTabs() {
        SearchActivity activity = open();
        type(activity, "nora", true);
        assertTrue(tabsShown(activity));
        // Tab 0 shows video results after a submit.
        assertTrue(texts(activity).contains("Nora Vale - Paper Moon (Official Video)"));

        selectTab(activity, 1);
        
        // Tab 1 lists playlists, including the live one that the album and channel checks below
        // rule out.
        assertTrue(texts(activity).contains("Nora Vale - Best Of"));
        assertTrue(texts(activity).contains("Nora Vale Live"));

        // Albums search "nora album", which no playlist of the stand-in's catalogue matches.
        selectTab(activity, 2);
        assertFalse(texts(activity).contains("Nora Vale Live"));
        assertTrue(texts(activity).contains(activity.getString(R.string.title_no_datas)));

        // The channel tab shows the channel name itself but not the playlist that only starts with
        // it.
        selectTab(activity, 3);
        assertTrue(texts(activity).contains("Nora Vale"));
        assertFalse(texts(activity).contains("Nora Vale Live"));
    }

    @Test
    public void aChipSearchesAndItsKeywordIsSavedSearchedAgainAndRemoved() {
        SearchActivity activity = open();
        // The chip is already on screen when the screen opens, so one tap searches it and saves it
        // as the only keyword.
        tap(activity, "dj solenne");
        assertTrue(tabsShown(activity));
        assertEquals("[dj solenne]", history().toString());

        back(activity);
        assertFalse(tabsShown(activity));
        // After back, the start screen lists saved keywords; exactly one row, holding the chip's
        // text, must be shown.
        List<View> saved = shown(activity.getWindow().getDecorView(), R.id.tv_keyword_name, new ArrayList<View>());
        assertEquals(1, saved.size());
        assertEquals("dj solenne", ((TextView) saved.get(0)).getText().toString());

        ((View) saved.get(0).getParent()).performClick();
        ProgramHost.settle(1500);
        assertTrue(tabsShown(activity));
        back(activity);

        ((View) saved.get(0).getParent()).findViewById(R.id.icon_close).performClick();
        ProgramHost.settle(1000);
        assertTrue(history().isEmpty());
        assertTrue(shown(activity.getWindow().getDecorView(), R.id.tv_keyword_name, new ArrayList<View>()).isEmpty());
    }

    @Test
    public void aChannelOpensItsPlaylistsAPlaylistItsVideosAndBackUnwindsThenLeaves() {
        SearchActivity activity = open();
        type(activity, "copper", true);
        selectTab(activity, 3);
        tap(activity, "The Copper Lanterns");

        // Opening a channel hides the tabs and puts the channel's name in the action bar.
        assertFalse(tabsShown(activity));
        assertEquals("The Copper Lanterns", activity.getSupportActionBar().getTitle());
        assertTrue(texts(activity).contains("The Copper Lanterns - Best Of"));
        // A playlist of the channel replaces the channel's list with its own videos and title.
        tap(activity, "The Copper Lanterns - Acoustic and Live");
        assertEquals("The Copper Lanterns - Acoustic and Live", activity.getSupportActionBar().getTitle());
        assertTrue(texts(activity).contains("The Copper Lanterns - Cinder Road [Live]"));
        assertFalse(texts(activity).contains("The Copper Lanterns - Best Of"));

        // Each back undoes one level: playlist to channel, then channel to tabs with the search
        // title, then tabs to the start screen listing "copper".
        back(activity);
        assertEquals("The Copper Lanterns", activity.getSupportActionBar().getTitle());
        assertTrue(texts(activity).contains("The Copper Lanterns - Best Of"));

        back(activity);
        assertTrue(tabsShown(activity));
        assertEquals(activity.getString(R.string.title_search_music), activity.getSupportActionBar().getTitle());

        back(activity);
        assertFalse(tabsShown(activity));
        assertTrue(texts(activity).contains("copper"));

        // The last back finishes the activity and starts MainActivity, since the search was opened
        // directly.
        back(activity);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromTheMainScreenAVideoFoundPlaysTheListFromItsRow() {
        MainActivity main = ProgramHost.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The intro block on the main screen opens the search screen, reached with follow.
        main.findViewById(R.id.layout_intro_home).performClick();
        SearchActivity activity = (SearchActivity) ProgramHost.follow(main);
        ProgramHost.settle(1000);
        type(activity, "nora", true);
        // Tapping one video queues the whole result list: the first result at index 0, and the
        // tapped one as current.
        tap(activity, "Nora Vale - Saltwater (Lyric Video)");

        PlaybackQueue queue = PlaybackQueue.getInstance();
        assertEquals("Nora Vale - Saltwater (Lyric Video)", queue.getCurrentTrack().getTitle());
        assertEquals("Nora Vale - Paper Moon (Official Video)", queue.getTracks().get(0).getTitle());
        // Playback is started through a service intent whose action is the package name plus
        // ".action.PLAY".
        assertEquals(activity.getPackageName() + ".action.PLAY", shadowOf(activity).getNextStartedService().getAction());

        // Leaving goes back to the main screen under it, which is not opened again.
        back(activity);
        back(activity);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyQueryChangesNothing() {
        SearchActivity activity = open();
        type(activity, "nora", true);
        // An empty query is tried both through the field and through performSearch directly;
        // neither may run a search.
        type(activity, "", true);
        activity.performSearch("", true);
        ProgramHost.settle(500);

        // The earlier results stay: the tabs remain shown, the history still holds only "nora",
        // and the playlist tab still holds its results.
        assertTrue(tabsShown(activity));
        assertEquals("[nora]", history().toString());
        selectTab(activity, 1);
        assertTrue(texts(activity).contains("Nora Vale Live"));
    }
}
