/*
 * Drives the main activity under Robolectric the way a user would, with the ProgramHost rule
 * launching activities, following the ones they start and running the main looper between steps.
 * Each test taps shown text or rows found by walking the view tree. It then checks titles, counts
 * read from the visible texts, adapter sizes, started service intents and the PlaybackQueue
 * singleton. The library and queue singletons are cleared before each test, so favourites,
 * playlists and the queue start empty. Stored state still survives relaunches within one test, and
 * the favourites and rate-me tests depend on that. The private helpers at the end locate tabs,
 * rows, popup menu items and texts for the tests above.
 */
package com.dalrelix.advanced.free.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.fragment.FragmentHome;
import com.dalrelix.advanced.free.music.player.fragment.FragmentMix;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.AppExecutors;
import unnamed.LibraryManager;
import unnamed.PlaybackQueue;

/**
 * The main screen's jobs as the user does them, from the main screen that the program opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MainScreenTest {
    /**
     * Rule that prepares the host environment before each test; its static settle, follow and
     * visibleTexts helpers are used throughout.
     */
    @Rule
    public ProgramHost host = new ProgramHost();

    /**
     * Runs after the rule's own setup and clears both singletons again, so no favourite, playlist
     * or queued track carries over from an earlier test.
     */
    @Before
    public void reset() {
        LibraryManager.getInstance().release();
        PlaybackQueue.getInstance().reset();
    }

    @Test
    public void discoveryTileOpensItsChildrenWithCountsAndAChildsTracksPageAndPlay() {
        MainActivity main = launchMain();
        // Selects the second tab, where the Charts tile is shown, and waits for it to settle.
        selectTab(main, 1);
        tap(main, "Charts");
        ProgramHost.settle(2000);
        List<String> texts = ProgramHost.visibleTexts(main);
        assertEquals("Charts", main.getSupportActionBar().getTitle());
        // visibleTexts returns texts in layout order, so the entry right after a child's name is
        // its count: 20 for one child and 8 for the other.
        assertEquals("20", texts.get(texts.indexOf("Top 20 This Week") + 1));
        assertEquals("8", texts.get(texts.indexOf("New Releases") + 1));

        tap(main, "Top 20 This Week");
        Activity detail = ProgramHost.follow(main);
        ProgramHost.settle(1500);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.list_datas);
        // Only the first page of tracks loads at first, 10 rows; scrolling to the end asks for the
        // next page, which brings the total to 20.
        assertEquals(10, list.getAdapter().getItemCount());
        // The user scrolls to the end of the list.
        list.scrollBy(0, list.getHeight());
        ProgramHost.settle(1500);
        assertEquals(20, list.getAdapter().getItemCount());

        // row() uses findViewHolderForAdapterPosition, which only finds rows that are currently
        // laid out, so the list goes back to the top before row 2 is read.
        list.scrollToPosition(0);
        ProgramHost.settle(300);
        View row = row(detail, 2);
        String title = text(row, R.id.tv_song);
        row.performClick();
        List<Intent> services = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        // The last started service carries the play action built from the package name; the queue
        // then holds all 20 loaded tracks, with the tapped row's track current.
        assertEquals(main.getPackageName() + ".action.PLAY", services.get(services.size() - 1).getAction());
        assertEquals(title, PlaybackQueue.getInstance().getCurrentTrack().getTitle());
        assertEquals(20, PlaybackQueue.getInstance().getTracks().size());
    }

    @Test
    public void aFavouriteRowShowsUnderFavouritesAndSurvivesARestart() {
        MainActivity main = launchMain();
        tap(main, "Pop");
        Activity detail = ProgramHost.follow(main);
        ProgramHost.settle(1500);
        View row = row(detail, 0);
        String title = text(row, R.id.tv_song);
        // Tapping the heart on the first Pop row marks that track as a favourite, and the row then
        // shows the heart glyph.
        row.findViewById(R.id.img_favorite).performClick();
        ProgramHost.settle(1000);
        assertEquals(glyph(R.string.icon_heart), text(row(detail, 0), R.id.img_favorite));
        detail.finish();

        selectTab(main, 2);
        List<String> texts = ProgramHost.visibleTexts(main);
        // The count text follows the My favorites entry in layout order.
        assertEquals("1 video", texts.get(texts.indexOf("My favorites") + 1));
        // The user leaves the program with back and starts it again.
        main.onBackPressed();
        // The favourite must still be listed after a fresh launch, so it has to be stored rather
        // than held only by the first activity.
        main = launchMain();
        selectTab(main, 2);
        tap(main, "My favorites");
        Activity favorites = ProgramHost.follow(main);
        ProgramHost.settle(1000);
        assertEquals("My favorites", ((DetailTracksActivity) favorites).getSupportActionBar().getTitle());
        assertEquals(title, text(row(favorites, 0), R.id.tv_song));
        assertEquals(glyph(R.string.icon_heart), text(row(favorites, 0), R.id.img_favorite));
    }

    @Test
    public void aPlaylistMadeFromARowMenuAppearsInMyMusicAndPlays() {
        MainActivity main = launchMain();
        selectTab(main, 2);
        // With no playlists yet, My music shows the no-playlist info text.
        assertTrue(ProgramHost.visibleTexts(main).contains(main.getString(R.string.info_no_playlist)));
        selectTab(main, 0);
        tap(main, "Rock");
        Activity detail = ProgramHost.follow(main);
        ProgramHost.settle(1500);
        View row = row(detail, 0);
        String title = text(row, R.id.tv_song);
        row.findViewById(R.id.img_menu).performClick();
        // The row's overflow button opens a PopupMenu; chooseMenuItem picks the item by its title.
        chooseMenuItem("Add to playlist");
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 of the chooser list opens the create dialog, which then becomes the latest
        // dialog and holds the name field.
        chooser.getListView().performItemClick(null, 0, 0);
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.ed_name)).setText("Road trip");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramHost.settle(1000);
        detail.finish();

        selectTab(main, 2);
        List<String> texts = ProgramHost.visibleTexts(main);
        assertEquals("1 video", texts.get(texts.indexOf("Road trip") + 1));
        assertFalse(texts.contains(main.getString(R.string.info_no_playlist)));
        tap(main, "Road trip");
        Activity playlist = ProgramHost.follow(main);
        ProgramHost.settle(1000);
        assertEquals(title, text(row(playlist, 0), R.id.tv_song));

        // The playlist row's menu button sits two parents above its name text.
        View playlistRow = findText(main.getWindow().getDecorView(), "Road trip");
        ((View) playlistRow.getParent().getParent()).findViewById(R.id.img_menu).performClick();
        chooseMenuItem("Play");
        List<Intent> services = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        assertEquals(main.getPackageName() + ".action.PLAY", services.get(services.size() - 1).getAction());
        assertEquals(title, PlaybackQueue.getInstance().getCurrentTrack().getTitle());
    }

    @Test
    public void rateMeShowsOnTheThirdLaunchAndNotAfterRate() {
        // launchOnly skips the extra settle; the first two launches keep the rate-me panel hidden,
        // and the third shows it.
        assertEquals(View.GONE, rateMe(launchOnly()));
        assertEquals(View.GONE, rateMe(launchOnly()));
        MainActivity third = launchOnly();
        assertEquals(View.VISIBLE, rateMe(third));
        third.findViewById(R.id.btn_rate_me).performClick();
        // Rate hides the panel at once, starts a view intent for this package's store page, and
        // keeps the panel hidden on the fourth launch.
        assertEquals(View.GONE, rateMe(third));
        Intent store = shadowOf(third).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + third.getPackageName(), store.getDataString());
        assertEquals(View.GONE, rateMe(launchOnly()));
    }

    @Test
    public void notNowPutsRateMeOffUntilTheRemindInterval() {
        launchOnly();
        launchOnly();
        MainActivity third = launchOnly();
        // Not now hides the panel, and the next launch still keeps it hidden.
        third.findViewById(R.id.btn_not_now).performClick();
        assertEquals(View.GONE, rateMe(third));
        assertEquals(View.GONE, rateMe(launchOnly()));
    }

    @Test
    public void anOfflineStartOpensMyMusicAndEveryTabLoadsWhenTheConnectionReturns() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network makes the program see no connection at start; the original info is
        // kept so it can be restored later.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = launchMain();
        // When offline, the pager opens on page 2, titled My music, and the mix page's list has no
        // adapter yet.
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals("My music", main.getSupportActionBar().getTitle());
        assertTrue(ProgramHost.visibleTexts(main).contains("My favorites"));
        assertNull(pageList(main, FragmentMix.class).getAdapter());

        // Restoring the network and sending the connectivity broadcast makes the pages load: 4 mix
        // items and a non-empty home list.
        shadowOf(manager).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ProgramHost.settle(2000);
        assertEquals(4, pageList(main, FragmentMix.class).getAdapter().getItemCount());
        assertTrue(pageList(main, FragmentHome.class).getAdapter().getItemCount() > 0);
    }

    @Test
    public void leavingBeforeTheListsHaveLoadedEndsQuietly() {
        // The lists load slowly: the background threads are busy until the screen is gone.
        CountDownLatch busy = new CountDownLatch(1);
        // Three tasks hold the shared executor until the latch is counted down.
        for (int i = 0; i < 3; i++) {
            AppExecutors.getInstance().getExecutor().execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // The activity is destroyed while the load tasks wait; after they are released and the
        // looper has run, the assertion expects the tab layout to still have 0 tabs.
        main.pause().stop().destroy();
        busy.countDown();
        ProgramHost.settle(1000);
        assertEquals(0, ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void aboutUsOpensFromTheMenuAndBackReturnsToTheTabs() {
        MainActivity main = launchMain();
        // The About us menu item puts an About us view titled accordingly in place of the tabs;
        // the back key through onKeyDown restores the Top charts title and a visible pager.
        shadowOf(main).clickMenuItem(R.id.action_about_us);
        ProgramHost.settle(500);
        assertEquals("About us", main.getSupportActionBar().getTitle());
        assertTrue(ProgramHost.visibleTexts(main).contains("Music Player"));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ProgramHost.settle(500);
        assertEquals("Top charts", main.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, main.viewPager.getVisibility());
    }

    /**
     * Launches and then settles a further 1500 ms, so lists loaded in the background can arrive
     * before the test reads the screen.
     */
    private static MainActivity launchMain() {
        MainActivity main = ProgramHost.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ProgramHost.settle(1500);
        return main;
    }

    /**
     * Launches with only the host's 500 ms settle, which is enough for the rate-me panel checks.
     */
    private static MainActivity launchOnly() {
        return ProgramHost.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static int rateMe(MainActivity main) {
        return main.findViewById(R.id.layout_rate_me).getVisibility();
    }

    /**
     * Returns the list_datas list of the first attached fragment of the given class; the test
     * fails, with the class as its message, when there is none.
     */
    private static RecyclerView pageList(MainActivity main, Class<?> page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.list_datas);
            }
        }
        throw new AssertionError(page);
    }

    /**
     * Returns the laid-out row at the adapter position; the call fails when that row is not
     * currently bound.
     */
    private static View row(Activity detail, int position) {
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.list_datas);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Passes a string resource through Html.fromHtml, so an entity in the resource compares equal
     * to the character a TextView shows.
     */
    private static String glyph(int id) {
        return Html.fromHtml(RuntimeEnvironment.getApplication().getString(id)).toString();
    }

    /**
     * Uses the popup menu shown last and performs the first item whose title matches exactly; the
     * test fails when none matches.
     */
    private static void chooseMenuItem(String title) {
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            MenuItem item = popupMenu.getMenu().getItem(i);
            if (title.contentEquals(item.getTitle())) {
                popupMenu.getMenu().performIdentifierAction(item.getItemId(), 0);
                return;
            }
        }
        throw new AssertionError(title);
    }

    private static void selectTab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        ProgramHost.settle(1500);
        // Robolectric stops drawing a window once another activity has opened over it, and the
        // pager moves to the page as it is drawn; Android draws it again when it is back on top.
        View decor = main.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        ProgramHost.settle(300);
    }

    /**
     * Taps the shown text, as the view that takes the tap around it.
     */
    private static void tap(Activity activity, String text) {
        // findText gives the first shown TextView with exactly this text in depth-first order, and
        // the walk then climbs parents until one has a click listener, for rows whose listener
        // sits on their container.
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View findText(View view, String text) {
        // A view that is not shown is skipped together with its whole subtree, so hidden text
        // never matches.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
