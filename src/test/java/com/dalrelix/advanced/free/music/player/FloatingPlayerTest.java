package com.dalrelix.advanced.free.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.youtubeplayer.playerservice.VideoFloatService;
import com.dalrelix.advanced.free.music.player.youtubeplayer.view.WindowPlayerView;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.LibraryManager;
import unnamed.PlaybackQueue;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.YoutubeApi;

/**
 * Playing from the main screen of a started program: the floating player's windows, the page's
 * reports through its bridge (done here, as no page script runs under Robolectric), the
 * notification, media keys, the playlist dialogs and the main screen's mini bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FloatingPlayerTest {
    @Rule
    public ProgramHost host = new ProgramHost();

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlaybackQueue queue = PlaybackQueue.getInstance();
    private MainActivity main;
    private VideoFloatService service;
    private ArrayList<YTItemObject> tracks;

    @Before
    public void playFromTheMainScreen() {
        // The next run of the program: the help pages were gone through on the first.
        AppPreferences.setFirstTime(app, true);
        Activity splash = ProgramHost.launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        ProgramHost.settle(1000);
        main = (MainActivity) ProgramHost.follow(splash);
        ProgramHost.settle(1000);
        tracks = YoutubeApi.searchVideos(app, app.getString(R.string.youtube_api_key),
                StringUtils.encode("nora vale"), null, 5, true).getListItemObjects();
        // What a tap on a track list's row does: the list becomes the queue, the row the current
        // track, and the player is told to play.
        queue.setTracks(new ArrayList<>(tracks));
        queue.selectTrack(tracks.get(1));
        main.sendFloatAction(".action.PLAY");
        deliverToService();
    }

    @After
    public void reset() {
        queue.reset();
        LibraryManager.getInstance().release();
    }

    /**
     * Android's part: each service start that the program asked for reaches the player service.
     */
    private void deliverToService() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(VideoFloatService.class, intent).create().get();
            }
            service.onStartCommand(intent, 0, 0);
            ProgramHost.settle(50);
        }
    }

    /**
     * The page's part: a call of the bridge, as the player page makes it.
     */
    private void page(String call, Object... args) throws Exception {
        Object bridge = shadowOf((WebView) queue.getPlayerView()).getJavascriptInterface("YoutubeBridge");
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(call)) {
                method.setAccessible(true);
                method.invoke(bridge, args);
            }
        }
        ProgramHost.settle(100);
        deliverToService();
    }

    /**
     * The page has loaded, then plays the video that it was told to load.
     */
    private void pagePlays() throws Exception {
        page("onReady");
        page("onStateChanged", 3);
        page("onVideoSize", 640, 360);
        page("onProgress", 0.0, 215.0);
        page("onStateChanged", 1);
    }

    private String pageCall() {
        return shadowOf((WebView) queue.getPlayerView()).getLastLoadedUrl();
    }

    private static String load(YTItemObject track) {
        return "javascript:loadVideo('" + track.getId() + "', 0)";
    }

    private List<View> windows() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private WindowPlayerView playerWindow() {
        for (View view : windows()) {
            if (view instanceof WindowPlayerView) {
                return (WindowPlayerView) view;
            }
        }
        return null;
    }

    /**
     * The notification as the status bar shows it.
     */
    private View notificationView() {
        return shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tap(View view) throws Exception {
        view.performClick();
        ProgramHost.settle(100);
        deliverToService();
    }

    @Test
    public void playingAListShowsThePlayerAndPlaysTheTrack() throws Exception {
        WindowPlayerView player = playerWindow();
        assertTrue(player.isMinimizePlayer());
        // The player, the close strip under it and the save-mode button.
        assertEquals(5, windows().size());
        assertTrue(pageCall().matches("http://127\\.0\\.0\\.1:\\d+/mobile/player\\.html"));

        pagePlays();
        assertEquals(load(tracks.get(1)), pageCall());
        assertTrue(queue.isPlaying());
        assertEquals(640, queue.getVideoWidth());
        View notification = notificationView();
        assertEquals(tracks.get(1).getTitle(), ((TextView) notification.findViewById(R.id.tv_song)).getText().toString());
        // The track's thumbnail from the server (48 px), not the bundled picture.
        ImageView picture = notification.findViewById(R.id.img_play);
        assertEquals(48, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theEndOfATrackPlaysTheNextOrTheSameWithRepeat() throws Exception {
        pagePlays();
        page("onStateChanged", 0);
        assertEquals(load(tracks.get(2)), pageCall());
        assertEquals(tracks.get(2), queue.getCurrentTrack());

        SettingsPrefs.setRepeat(app, true);
        page("onStateChanged", 1);
        page("onStateChanged", 0);
        assertEquals(load(tracks.get(2)), pageCall());
    }

    @Test
    public void theNotificationsButtonsReachThePlayer() throws Exception {
        pagePlays();
        tap(notificationView().findViewById(R.id.btn_play));
        assertEquals("javascript:pauseVideo()", pageCall());

        page("onStateChanged", 2);
        tap(notificationView().findViewById(R.id.btn_next));
        assertEquals(load(tracks.get(2)), pageCall());
        tap(notificationView().findViewById(R.id.btn_prev));
        assertEquals(load(tracks.get(1)), pageCall());
    }

    @Test
    public void theHeadsetKeyStopsThePlayer() throws Exception {
        pagePlays();
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        app.sendBroadcast(key);
        ProgramHost.settle(100);
        deliverToService();

        assertNull(playerWindow());
        assertEquals(2, windows().size());
        assertFalse(queue.hasTracks());
        assertFalse(queue.isPlaying());
        assertNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(View.GONE, main.findViewById(R.id.layout_control_music).getVisibility());
    }

    @Test
    public void theCurrentTrackGoesIntoANewPlaylist() throws Exception {
        pagePlays();
        // The user opens the player and taps its add-to-playlist button.
        tap(playerWindow().getImgTouchTotal());
        tap(playerWindow().findViewById(R.id.btn_add_playlist));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = choose.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        ProgramHost.settle(100);

        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.ed_name)).setText("Road trip");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramHost.settle(100);

        AlertDialog chooseAgain = (AlertDialog) ShadowDialog.getLatestDialog();
        list = chooseAgain.getListView();
        assertEquals("Road trip", list.getItemAtPosition(1));
        list.performItemClick(list.getChildAt(1), 1, 1);
        ProgramHost.settle(300);

        LibraryManager library = LibraryManager.getInstance();
        library.release();
        assertEquals(1, library.getPlaylists().size());
        assertEquals(tracks.get(1).getId(), library.getPlaylists().get(0).getListTrackIds().get(0));
        assertEquals(tracks.get(1).getTitle() + " was added to Road trip", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenOffPausesAndWarnsUntilToldNotTo() throws Exception {
        pagePlays();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ProgramHost.settle(100);
        deliverToService();
        assertEquals("javascript:pauseVideo()", pageCall());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());

        withText(warning.getWindow().getDecorView(), app.getString(R.string.title_dont_show_again)).performClick();
        assertTrue(AppPreferences.isDontShow(app));
        assertFalse(warning.isShowing());
    }

    @Test
    public void theMiniBarFollowsThePlayer() throws Exception {
        View bar = main.findViewById(R.id.layout_control_music);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_status_loading).getVisibility());
        pagePlays();
        assertEquals(tracks.get(1).getTitle(), ((TextView) main.findViewById(R.id.tv_song)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.img_status_loading).getVisibility());
        TextView play = main.findViewById(R.id.btn_play_small);
        String pauseGlyph = play.getText().toString();

        tap(play);
        assertEquals("javascript:pauseVideo()", pageCall());
        page("onStateChanged", 2);
        assertFalse(pauseGlyph.equals(play.getText().toString()));

        // The video service's link opens the video by its id; the player here stops.
        tap(main.findViewById(R.id.layout_youtube));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("watch?v=" + tracks.get(1).getId()));
        assertEquals(View.GONE, bar.getVisibility());
    }
}
