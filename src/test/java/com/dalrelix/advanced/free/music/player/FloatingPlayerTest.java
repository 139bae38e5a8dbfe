/*
 * Drives the program end to end under Robolectric. Each test starts from the same setup, which
 * launches the splash screen, reaches the main screen, opens the Pop list and taps its second row,
 * so the track at index 1 of the queue is the one starting. The tests then feed page reports
 * through host.page and host.pagePlays, and check the script calls sent back through
 * host.pageCall, the windows over other apps, the foreground notification and the main screen's
 * views. UI actions go through tap or pressKey, each of which settles and then delivers to the
 * service before the next assertion. The queue and the library are reached through getInstance, so
 * reset clears both after every test.
 */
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
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.LibraryManager;
import unnamed.PlaybackQueue;
import unnamed.SettingsPrefs;

/**
 * Playing a track list opened from the started program's main screen: the floating player's
 * windows, the page's reports through its bridge (done here, as no page script runs under
 * Robolectric), the notification, media keys, the playlist dialogs and the main screen's mini bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FloatingPlayerTest {
    @Rule
    public ProgramHost host = new ProgramHost();

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlaybackQueue queue = PlaybackQueue.getInstance();
    private MainActivity main;
    private ArrayList<YTItemObject> tracks;

    @Before
    public void playFromATrackList() throws Exception {
        // The next run of the program: the help pages were gone through on the first.
        AppPreferences.setHelpSeen(app, true);
        // Each screen after the splash is taken with ProgramHost.follow, and a settle follows each
        // step before its views are read.
        Activity splash = ProgramHost.launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        ProgramHost.settle(1000);
        main = (MainActivity) ProgramHost.follow(splash);
        ProgramHost.settle(1000);
        // The user taps the genre Pop on Top charts, then the second track of its list.
        tap(withText(main.getWindow().getDecorView(), "Pop"));
        Activity trackList = ProgramHost.follow(main);
        ProgramHost.settle(1000);
        RecyclerView rows = trackList.findViewById(R.id.list_datas);
        // Child 1 of the recycler is the second row, so tracks.get(1) is the track that starts.
        // The tap climbs from the title view to the row's click target.
        tap(rows.getChildAt(1).findViewById(R.id.tv_song));
        // Copied so that later assertions index the list as it stood when playback began: index 1
        // is the tapped track and index 2 the next one.
        tracks = new ArrayList<>(queue.getTracks());
        host.deliverToService();
    }

    @After
    public void reset() {
        // Clearing both singletons keeps one test's tracks and playlists out of the next setup.
        queue.reset();
        LibraryManager.getInstance().release();
    }

    private static String load(YTItemObject track) {
        // The exact script the tests expect from host.pageCall when a track loads; for example, id
        // abc gives javascript:loadVideo('abc', 0).
        return "javascript:loadVideo('" + track.getId() + "', 0)";
    }

    /**
     * The windows over other apps.
     */
    private List<View> windows() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            // Only TYPE_PHONE views count, so the windows of the program's own activities and
            // dialogs are left out.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_PHONE) {
                windows.add(view);
            }
        }
        return windows;
    }

    /**
     * The first window that is a WindowPlayerView, or null when none is open.
     */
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
        // apply inflates the latest foreground notification's RemoteViews into a fresh parent, so
        // each call returns new views. Tests call this again after every change instead of keeping
        // one.
        return shadowOf(host.getService()).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
    }

    private static View withText(View view, String text) {
        // The text is matched ignoring case, so "Pop" also finds "POP". The search is depth-first
        // and returns the first match, or null.
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        // Putting the instanceof check in the loop condition keeps a leaf view from being cast to
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A tap on the view, which the nearest view with a click listener takes.
     */
    private void tap(View view) {
        // The view passed in must lie under a view that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // A short settle and a delivery to the service let the click's effects show before the
        // caller asserts.
        ProgramHost.settle(100);
        host.deliverToService();
    }

    @Test
    public void playingAListShowsThePlayerAndPlaysTheTrack() throws Exception {
        WindowPlayerView player = playerWindow();
        // The player opens minimized.
        assertTrue(player.isMinimizePlayer());
        // The player, the close strip under it and the save-mode button.
        assertEquals(3, windows().size());
        // Before any page report, the last call loads the local player page on any port of
        // 127.0.0.1.
        assertTrue(host.pageCall().matches("http://127\\.0\\.0\\.1:\\d+/mobile/player\\.html"));

        host.pagePlays();
        // Once the page reports playing, the last call loads the tapped track, index 1.
        assertEquals(load(tracks.get(1)), host.pageCall());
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
        host.pagePlays();
        // As these tests use the states, 0 ends a track, 1 plays and 2 pauses. Ending index 1
        // loads index 2 and makes it the queue's current track.
        host.page("onStateChanged", 0);
        assertEquals(load(tracks.get(2)), host.pageCall());
        assertEquals(tracks.get(2), queue.getCurrentTrack());

        // With repeat on, a play report followed by an end reloads index 2 instead of moving to
        // index 3.
        SettingsPrefs.setRepeat(app, true);
        host.page("onStateChanged", 1);
        host.page("onStateChanged", 0);
        assertEquals(load(tracks.get(2)), host.pageCall());
    }

    @Test
    public void theNotificationsButtonsReachThePlayer() throws Exception {
        host.pagePlays();
        // While the player is playing, the play button sends pause.
        tap(notificationView().findViewById(R.id.btn_play));
        assertEquals("javascript:pauseVideo()", host.pageCall());

        // The pause is reported before next and previous are tapped. Next from index 1 loads 2,
        // and previous from 2 loads 1 again.
        host.page("onStateChanged", 2);
        tap(notificationView().findViewById(R.id.btn_next));
        assertEquals(load(tracks.get(2)), host.pageCall());
        tap(notificationView().findViewById(R.id.btn_prev));
        assertEquals(load(tracks.get(1)), host.pageCall());
    }

    @Test
    public void theHeadsetAndMediaKeysReachThePlayer() throws Exception {
        host.pagePlays();
        // The headset hook acts like the play button, so while playing it pauses.
        pressKey(KeyEvent.KEYCODE_HEADSETHOOK);
        assertEquals("javascript:pauseVideo()", host.pageCall());
        pressKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(load(tracks.get(2)), host.pageCall());

        // Stop tears everything down: no windows, an empty queue that is not playing, no
        // foreground notification, and the mini bar hidden.
        pressKey(KeyEvent.KEYCODE_MEDIA_STOP);
        assertEquals(0, windows().size());
        assertFalse(queue.hasTracks());
        assertFalse(queue.isPlaying());
        assertNull(shadowOf(host.getService()).getLastForegroundNotification());
        assertEquals(View.GONE, main.findViewById(R.id.layout_control_music).getVisibility());
    }

    private void pressKey(int keyCode) {
        // Sends the key as an ACTION_MEDIA_BUTTON broadcast carrying only a key-down event, then
        // settles and delivers the same way tap does.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        ProgramHost.settle(100);
        host.deliverToService();
    }

    @Test
    public void theCurrentTrackGoesIntoANewPlaylist() throws Exception {
        host.pagePlays();
        // The user opens the player and taps its add-to-playlist button.
        tap(playerWindow().getImgTouchTotal());
        tap(playerWindow().findViewById(R.id.btn_add_playlist));
        // Row 0 of the chooser opens the name dialog.
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = choose.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        ProgramHost.settle(100);

        // The name dialog is now the latest dialog; its positive button saves the name.
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.ed_name)).setText("Road trip");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramHost.settle(100);

        AlertDialog chooseAgain = (AlertDialog) ShadowDialog.getLatestDialog();
        list = chooseAgain.getListView();
        // The chooser comes back with the new playlist at row 1, after the entry at row 0.
        assertEquals("Road trip", list.getItemAtPosition(1));
        list.performItemClick(list.getChildAt(1), 1, 1);
        ProgramHost.settle(300);

        LibraryManager library = LibraryManager.getInstance();
        library.release();
        // Exactly one playlist, whose first id is track 1's, and the toast names both the track
        // and the playlist.
        assertEquals(1, library.getPlaylists().size());
        assertEquals(tracks.get(1).getId(), library.getPlaylists().get(0).getListTrackIds().get(0));
        assertEquals(tracks.get(1).getTitle() + " was added to Road trip", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenOffPausesAndWarnsUntilToldNotTo() throws Exception {
        host.pagePlays();
        // The screen-off broadcast pauses the player and shows a warning dialog.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ProgramHost.settle(100);
        host.deliverToService();
        assertEquals("javascript:pauseVideo()", host.pageCall());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());

        // Tapping the don't-show-again text stores the preference and closes the dialog.
        withText(warning.getWindow().getDecorView(), app.getString(R.string.title_dont_show_again)).performClick();
        assertTrue(AppPreferences.isDontShow(app));
        assertFalse(warning.isShowing());
    }

    @Test
    public void theMiniBarFollowsThePlayer() throws Exception {
        View bar = main.findViewById(R.id.layout_control_music);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Before the page reports, the bar shows its loading indicator.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_status_loading).getVisibility());
        host.pagePlays();
        assertEquals(tracks.get(1).getTitle(), ((TextView) main.findViewById(R.id.tv_song)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.img_status_loading).getVisibility());
        TextView play = main.findViewById(R.id.btn_play_small);
        // The glyph shown while playing is kept so the test checks only that it changes after the
        // pause report, not what it becomes.
        String pauseGlyph = play.getText().toString();

        tap(play);
        assertEquals("javascript:pauseVideo()", host.pageCall());
        host.page("onStateChanged", 2);
        assertFalse(pauseGlyph.equals(play.getText().toString()));

        // The video service's link opens the video by its id; the player here stops.
        tap(main.findViewById(R.id.layout_youtube));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the end of the link is checked, so any host and path before watch?v= passes.
        assertTrue(view.getDataString().endsWith("watch?v=" + tracks.get(1).getId()));
        assertEquals(View.GONE, bar.getVisibility());
    }
}
