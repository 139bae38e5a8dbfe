/*
 * Checks the main screen's top-charts tab with a working network and offline, and its theme tab.
 * The top-charts content is read from the fragment that the pager adapter returns for position 0,
 * through that fragment's view. The offline tests cut the network through the shadow
 * ConnectivityManager before opening the screen. The theme test taps a theme, then compares the
 * stored preferences and the painted gradients with LibraryManager's colour list, both right away
 * and after reopening the screen.
 */
package com.dalrelix.advanced.free.music.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.ColorModel;
import unnamed.LibraryManager;

@RunWith(RobolectricTestRunner.class)
public class TopChartsAndThemesTest {
    @Rule
    public ProgramHost host = new ProgramHost();

    /**
     * Launches MainActivity and lets 1500 ms of work run, so the top-charts request has been
     * answered before checks.
     */
    private static MainActivity openMainScreen() {
        MainActivity main = ProgramHost.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ProgramHost.settle(1500);
        return main;
    }

    @Test
    public void topChartsShowsTheListServersCategories() {
        MainActivity main = openMainScreen();
        // The top artists section, one artist, and the genres section must all be on screen at
        // once.
        assertTrue(ProgramHost.visibleTexts(main).containsAll(java.util.Arrays.asList(
                "Top artists", "Nora Vale", "Genres")));
        // Pop's playlist holds 9 videos in the stand-in's data.
        Fragment home = ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0);
        RecyclerView grid = (RecyclerView) home.getView().findViewById(R.id.list_datas);
        // Position 2 may be off screen, so it is scrolled to and settled first;
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        grid.scrollToPosition(2);
        ProgramHost.settle(200);
        View pop = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Pop", ((TextView) pop.findViewById(R.id.tv_cat_name)).getText().toString());
        // The video count cell shows the playlist's size as plain text.
        assertEquals("9", ((TextView) pop.findViewById(R.id.tv_number_video)).getText().toString());
    }

    @Test
    public void topChartsOfflineSaysTheConnectionIsLost() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline before the screen opens.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = openMainScreen();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        ProgramHost.settle(500);
        Fragment home = ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0);
        // With nothing loaded and no network, the home fragment shows the lost-connection message
        // in its no-result view.
        TextView noResult = (TextView) home.getView().findViewById(R.id.tv_no_result);
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals(main.getString(R.string.info_lose_internet), noResult.getText().toString());
    }

    @Test
    public void topChartsOfflineShowsTheCategoriesAlreadyLoaded() {
        // A first open while online loads the categories; that screen is then finished before the
        // network is cut.
        openMainScreen().finish();
        ProgramHost.settle(200);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = openMainScreen();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        ProgramHost.settle(500);
        View home = ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0).getView();
        // On the offline reopen, the categories loaded earlier are shown and the no-result view
        // stays gone.
        assertEquals(View.GONE, home.findViewById(R.id.tv_no_result).getVisibility());
        assertTrue(((RecyclerView) home.findViewById(R.id.list_datas)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void pickingAThemeStoresItsColoursAndRepaintsTheScreen() {
        MainActivity main = openMainScreen();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        ProgramHost.settle(500);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.grid_datas);
        // The theme at position 1 is tapped; position 1 of the colour list below is the theme
        // expected.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_root).performClick();
        ProgramHost.settle(200);

        ColorModel theme = LibraryManager.getInstance().getGradientColors().getColors().get(1);
        // The start, end and primary colours of that theme must be stored in preferences.
        assertEquals(theme.getStartColor(), AppPreferences.getStartColor(main));
        assertEquals(theme.getEndColor(), AppPreferences.getEndColor(main));
        assertEquals(theme.getPrimaryColor(), AppPreferences.getPrimaryColor(main));
        GradientDrawable background = (GradientDrawable)
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).getBackground();
        // The content root's background is repainted at once as a three-stop gradient: start, mid,
        // end.
        assertArrayEquals(new int[]{theme.getStartColor(), theme.getMidColor(), theme.getEndColor()},
                background.getColors());

        main.finish();
        ProgramHost.settle(200);
        // A new MainActivity must read the stored theme, so its intro background carries the same
        // three colours.
        MainActivity again = openMainScreen();
        GradientDrawable intro = (GradientDrawable) again.findViewById(R.id.img_bg_intro).getBackground();
        assertArrayEquals(new int[]{theme.getStartColor(), theme.getMidColor(), theme.getEndColor()},
                intro.getColors());
    }
}
