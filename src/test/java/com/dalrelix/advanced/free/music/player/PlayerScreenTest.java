/*
 * Reaches the player screen through the splash screen, a search result queued in PlaybackQueue, a
 * play action delivered to the player service, and the page bridge calls that ProgramHost makes
 * for a playing video. Each test then acts on the player screen, on its queue, suggestion and
 * lyrics tabs, or on the floating player window registered with the window manager. It checks the
 * queue, the library, the favourite broadcasts, the URL last given to the player page, and the
 * system brightness settings. host.deliverToService has to run after any step that starts the
 * service, or the service never sees the command; tap() does this after each click.
 */
package com.dalrelix.advanced.free.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.youtubeplayer.view.WindowPlayerView;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.LibraryManager;
import unnamed.PlaybackQueue;
import unnamed.StringUtils;
import unnamed.YoutubeApi;
import unnamed.YoutubeVideoAdapter;

/**
 * The player screen, opened from the main screen's mini bar through the floating player's "show
 * detail", its queue, suggestion and lyrics pages, and save mode from the floating player's button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PlayerScreenTest {
    /**
     * Rule whose instance methods deliver service starts and make the page's bridge calls; the
     * tests reach them through host.
     */
    @Rule
    public ProgramHost host = new ProgramHost();

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlaybackQueue queue = PlaybackQueue.getInstance();
    /**
     * Search results set up before each test; the queue gets a copy of this list, so removing a
     * track from the queue leaves this list intact.
     */
    private ArrayList<YTItemObject> tracks;
    private MainActivity main;
    private VideoPlayerActivity player;

    @Before
    public void openThePlayerScreen() throws Exception {
        // Marks help as seen before the splash screen starts; follow(splash) must then open
        // MainActivity for the cast to hold.
        AppPreferences.setHelpSeen(app, true);
        Activity splash = ProgramHost.launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        ProgramHost.settle(1000);
        main = (MainActivity) ProgramHost.follow(splash);
        // Asks YoutubeApi for five results with the app's key; the tests expect exactly five,
        // since removing one leaves 4 and rows up to index 2 are read.
        tracks = YoutubeApi.searchVideos(app, app.getString(R.string.youtube_api_key),
                StringUtils.encode("nora vale"), null, 5, false).getListItemObjects();
        queue.setTracks(new ArrayList<>(tracks));
        // The first track is selected, the play action reaches the service, and the page reports
        // playing, so the player screen opens during playback.
        queue.selectTrack(tracks.get(0));
        main.sendFloatAction(".action.PLAY");
        host.deliverToService();
        host.pagePlays();
        player = showDetail();
    }

    /**
     * The user taps the main screen's mini bar: the floating player shows the player screen.
     */
    private VideoPlayerActivity showDetail() {
        // The mini bar's click sends a command to the service; delivering it lets the floating
        // player start the player screen, which follow then launches.
        main.findViewById(R.id.layout_control_music).performClick();
        host.deliverToService();
        return (VideoPlayerActivity) ProgramHost.follow(main);
    }

    @After
    public void reset() {
        // Clears the singletons after each test as well, in addition to the rule's reset before
        // the next one.
        queue.reset();
        LibraryManager.getInstance().release();
    }

    /**
     * The script URL that the program is expected to load into the player page for a track,
     * starting at position 0.
     */
    private static String load(YTItemObject track) {
        return "javascript:loadVideo('" + track.getId() + "', 0)";
    }

    /**
     * Clicks, lets the main thread run for 300 ms, then passes any started service intents on to
     * the service.
     */
    private void tap(View view) throws Exception {
        view.performClick();
        ProgramHost.settle(300);
        host.deliverToService();
    }

    /**
     * Selects a tab of the player's pager and returns the pager child at the same index, which
     * assumes the children are in tab order.
     */
    private View showPage(int tab) {
        ((TabLayout) player.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        ProgramHost.settle(1000);
        return ((ViewPager) player.findViewById(R.id.view_pager)).getChildAt(tab);
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(View page) {
        RecyclerView list = page.findViewById(R.id.list_datas);
        List<String> ids = new ArrayList<>();
        // Reads the adapter's items field directly, so the ids come in adapter order and include
        // rows that are not laid out.
        for (Object item : ((YoutubeVideoAdapter) list.getAdapter()).items) {
            ids.add(((YTItemObject) item).getId());
        }
        return ids;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Finds the floating player among the views added through the window manager, or returns null
     * when none is attached.
     */
    private WindowPlayerView playerWindow() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof WindowPlayerView) {
                return (WindowPlayerView) view;
            }
        }
        return null;
    }

    /**
     * Scans the broadcasts newest first and returns the type extra of the latest one whose action
     * extra ends in the favourite action, or -1 when there is none.
     */
    private int lastFavoriteBroadcast() {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (int i = broadcasts.size() - 1; i >= 0; i--) {
            if (broadcasts.get(i).getStringExtra("action").endsWith(".action.ACTION_FAVORITE")) {
                return broadcasts.get(i).getIntExtra("type", -1);
            }
        }
        return -1;
    }

    @Test
    public void thePlayerShowsTheTrackAndItsHeartKeepsItInFavourites() throws Exception {
        YTItemObject track = tracks.get(0);
        assertEquals(track.getTitle(), text(player.getWindow().getDecorView(), R.id.tv_song));
        assertEquals(View.VISIBLE, player.findViewById(R.id.layout_bottom_control).getVisibility());

        tap(player.findViewById(R.id.img_favorite));
        assertTrue(LibraryManager.getInstance().isFavorite(track.getId()));
        assertEquals(Html.fromHtml(app.getString(R.string.icon_heart)).toString(), text(player.getWindow().getDecorView(), R.id.img_favorite));
        // The test expects type 7 for this add and 8 for the removal below.
        assertEquals(7, lastFavoriteBroadcast());

        // Tapped again: out of favourites, and the other screens are told so.
        tap(player.findViewById(R.id.img_favorite));
        assertFalse(LibraryManager.getInstance().isFavorite(track.getId()));
        assertEquals(8, lastFavoriteBroadcast());
    }

    @Test
    public void theQueuePageListsTheQueueAndATapPlaysThatRow() throws Exception {
        View page = showPage(0);
        List<String> queued = new ArrayList<>();
        for (YTItemObject track : tracks) {
            queued.add(track.getId());
        }
        assertEquals(queued, ids(page));

        RecyclerView list = page.findViewById(R.id.list_datas);
        // Child 2 is row 2 here because the list sits at its top.
        assertEquals(tracks.get(2).getTitle(), text(list.getChildAt(2), R.id.tv_song));
        tap(list.getChildAt(2));
        assertEquals(tracks.get(2), queue.getCurrentTrack());
        // The tapped row's track becomes current, and the player page is told to load its id from
        // position 0.
        assertEquals(load(tracks.get(2)), host.pageCall());
    }

    @Test
    public void aRowsMenuTakesAnotherTrackOutOfTheQueueAndThePageFollows() throws Exception {
        View page = showPage(0);
        RecyclerView list = page.findViewById(R.id.list_datas);
        tap(list.getChildAt(0).findViewById(R.id.img_menu));
        // The current track's menu hides the remove item, while another row's menu offers it.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_remove_queue).isVisible());

        tap(list.getChildAt(1).findViewById(R.id.img_menu));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calling the menu's listener with the remove item takes track 1 out, and the page then
        // shows the 4 remaining ids.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_remove_queue));
        ProgramHost.settle(300);
        assertEquals(4, ids(page).size());
        assertFalse(ids(page).contains(tracks.get(1).getId()));
    }

    @Test
    public void suggestionsAreTheCurrentTracksRelatedVideos() throws Exception {
        View page = showPage(1);
        // related() fetches at most 25 related videos for a track, and the suggestion page must
        // list them in the same order.
        assertEquals(related(tracks.get(0)), ids(page));

        // A tapped suggestion plays; once it plays, the page follows it.
        RecyclerView list = page.findViewById(R.id.list_datas);
        YTItemObject suggestion = (YTItemObject) ((YoutubeVideoAdapter) list.getAdapter()).items.get(0);
        tap(list.getChildAt(0));
        assertEquals(load(suggestion), host.pageCall());
        // Only after the page reports playing does the suggestion page switch to the new track's
        // related videos.
        host.pagePlays();
        ProgramHost.settle(1000);
        assertEquals(related(suggestion), ids(page));
    }

    private List<String> related(YTItemObject track) {
        List<String> ids = new ArrayList<>();
        for (YTItemObject item : YoutubeApi.getRelatedVideos(app, app.getString(R.string.youtube_api_key),
                track.getId(), 25, null).getListItemObjects()) {
            ids.add(item.getId());
        }
        // An empty result would let both sides of the comparison match trivially, so the test
        // fails here instead.
        assertFalse(ids.isEmpty());
        return ids;
    }

    @Test
    public void lyricsShowForATrackThatHasThemAndAClearWordForOneThatHasNot() throws Exception {
        View page = showPage(2);
        // The first track's lyrics are shown, and the no-result text is hidden.
        assertTrue(text(page, R.id.tv_lyrics).startsWith("I cut a moon from yesterday's news"));
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_result).getVisibility());

        // The next track ("Glass Hearts") has none.
        tap(player.findViewById(R.id.btn_next));
        host.pagePlays();
        ProgramHost.settle(1000);
        // For a track without lyrics, the lyrics text is emptied and the info text is shown in its
        // place.
        assertEquals("", text(page, R.id.tv_lyrics));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_result).getVisibility());
        assertEquals(app.getString(R.string.info_no_lyrics), text(page, R.id.tv_no_result));
    }

    @Test
    public void saveModeDimsTheScreenAndATouchRestoresItAndThePlayer() throws Exception {
        // Brightness 200 in automatic mode is the state that leaving save mode must put back.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        // The floating player's save-mode button.
        tap(playerWindow().findViewById(R.id.btn_save_mode));
        // Save mode closes the player screen and starts SaveModeActivity, which sets the
        // brightness to 76.
        assertTrue(player.isFinishing());
        SaveModeActivity saveMode = (SaveModeActivity) ProgramHost.follow(player);
        host.deliverToService();
        assertEquals(tracks.get(0).getTitle(), text(saveMode.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(76, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));

        long now = SystemClock.uptimeMillis();
        // A single down event on the touch view ends save mode and restores both the brightness
        // value and the automatic mode.
        saveMode.findViewById(R.id.img_touch).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        host.deliverToService();
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertTrue(saveMode.isFinishing());
        // The player is back at the right edge, minimized, and its save-mode button shows again.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) playerWindow().getLayoutParams();
        // Expected x is the screen width, 360 px at this mdpi qualifier, minus the floating
        // player's width and the horizontal margin.
        int right = saveMode.getScreenWidth() - app.getResources().getDimensionPixelOffset(R.dimen.width_player_float)
                - app.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        assertEquals(right, params.x);
        assertTrue(playerWindow().isMinimizePlayer());
    }

    @Test
    public void stoppingThePlayerInSaveModeRestoresTheBrightness() throws Exception {
        // Only the brightness value is set here, and the mode is left as it is.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        tap(playerWindow().findViewById(R.id.btn_save_mode));
        SaveModeActivity saveMode = (SaveModeActivity) ProgramHost.follow(player);
        host.deliverToService();

        // A stop action sent to the service closes save mode and still restores 200.
        saveMode.sendFloatAction(".action.STOP");
        host.deliverToService();
        ProgramHost.settle(300);
        assertTrue(saveMode.isFinishing());
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void theSaveModeTipShowsOverThePausedPlayerUntilTheUserHasGotIt() throws Exception {
        // Playing when the screen opened: no tip.
        assertNull(shadowOf(app).getLatestPopupWindow());
        // Reports state 2 through the bridge; the player screen opened after that shows the
        // save-mode tip, while the one opened during playback did not.
        host.page("onStateChanged", 2);
        VideoPlayerActivity paused = showDetail();
        ProgramHost.settle(1500);
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip.isShowing());

        // Closing the tip leaves an in-screen dialog; its yes button hides that dialog, and the
        // guide is no longer due.
        tap(tip.getContentView().findViewById(R.id.img_close));
        assertFalse(tip.isShowing());
        assertEquals(View.VISIBLE, paused.findViewById(R.id.pop_dialog).getVisibility());
        tap(paused.findViewById(R.id.tv_message_yes));
        assertEquals(View.GONE, paused.findViewById(R.id.pop_dialog).getVisibility());
        assertFalse(AppPreferences.isSaveModeGuideDue(app));
    }
}
