/*
 * The main screen activity. It hosts four tab pages in a view pager and a full-screen container
 * for pushed fragments, and setToolbarMode switches between the two. Below them sit a mini player
 * bar that takes the place of an intro bar, and a rate-me overlay. The tab pages are created only
 * after a background load of the playlist manager's lists has finished. Player changes arrive
 * through onFloatEvent and update the mini bar, while taps on the bar go back to the player as
 * actions through sendFloatAction. The back key is tried against the overlay, the search view, the
 * fragments and running playback, in that order.
 */
package com.dalrelix.advanced.free.music.player;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.FragmentListPagerAdapter;
import com.dalrelix.advanced.free.music.player.fragment.FragmentAboutUs;
import com.dalrelix.advanced.free.music.player.fragment.FragmentDetailTracks;
import com.dalrelix.advanced.free.music.player.fragment.FragmentHome;
import com.dalrelix.advanced.free.music.player.fragment.FragmentMix;
import com.dalrelix.advanced.free.music.player.fragment.FragmentPlaylistHome;
import com.dalrelix.advanced.free.music.player.fragment.FragmentSeeMore;
import com.dalrelix.advanced.free.music.player.fragment.FragmentThemes;
import com.dalrelix.advanced.free.music.player.model.CategoryModel;
import com.dalrelix.advanced.free.music.player.model.PlaylistModel;
import com.dalrelix.advanced.free.music.player.view.CircularProgressBar;
import com.dalrelix.advanced.free.music.player.view.DBViewPager;
import com.dalrelix.advanced.free.music.player.view.MaterialDesignIconView;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropTransformation;

import unnamed.AppExecutors;
import unnamed.AppPreferences;
import unnamed.Callback;
import unnamed.IntentUtils;
import unnamed.LibraryManager;
import unnamed.NetworkUtils;
import unnamed.PlaybackQueue;
import unnamed.StateListener;
import unnamed.StringUtils;

@SuppressWarnings("deprecation")
public class MainActivity extends DBFragmentActivity implements DBFragmentActivity.ConnectivityListener {
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Background behind the intro bar; applyBackground paints it with the saved gradient.
     */
    private ImageView introBgImage;
    /**
     * Kept from onCreateOptionsMenu so that setSearchVisible and setAboutUsVisible can toggle
     * items. It is null until the menu is created, and both setters check for that.
     */
    private Menu optionsMenu;
    private TabLayout tabLayout;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Host for pushed fragments such as about-us and see-more. While it is visible, the tab layout
     * and pager are hidden.
     */
    private FrameLayout containerLayout;
    private AppBarLayout appBarLayout;
    private MaterialDesignIconView playSmallButton;
    private CircularProgressBar loadingProgress;
    private ArrayList<MaterialDesignIconView> iconViews = new ArrayList<>();
    private ArrayList<TextView> tabTextViews = new ArrayList<>();
    /**
     * The four tab pages in tab order. Index i matches tab position i and tabTitles index i. This
     * list is separate from the inherited fragments list, which popBackStack treats as the pushed
     * fragments.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Titles kept in the same order as tabFragments, so tabTitles.get(viewPager.getCurrentItem()) is
     * always the current page's title.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private RelativeLayout rateMeLayout;
    private ImageView showListButton;
    private RelativeLayout controlMusicLayout;
    private RelativeLayout introLayout;
    private ImageView listenBgImage;
    private TextView songTitleView;
    private ImageView songImage;
    /**
     * When true, onUserLeaveHint minimizes running playback to the thumbnail. Screens this
     * activity opens itself clear it so that navigating inside the app does not minimize, and
     * onResume sets it again after a pause.
     */
    private boolean minimizeOnLeave = true;
    public CropTransformation cropTransformation;
    /**
     * Public so other code can move between pages.
     */
    public DBViewPager viewPager;
    private FragmentMix fragmentMix;
    private FragmentHome homeFragment;
    private FragmentPlaylistHome playlistHomeFragment;
    private FragmentThemes fragmentThemes;
    private boolean fromBonus;
    /**
     * Only its queue is used here: onDestroy removes any pending callbacks.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_bar_main);

        Intent intent = getIntent();
        if (intent != null) {
            fromBonus = intent.getBooleanExtra("bonus_data", true);
        }
        setupTransparentToolbar();
        setBackHandled(true);
        // Paired with setBusy(false) in finish().
        playlistManager.setBusy(true);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabTextColors(
                getResources().getColor(R.color.tab_text_normal_color),
                getResources().getColor(R.color.tab_text_focus_color));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        ViewCompat.setElevation(tabLayout, 0);

        initFragmentList();
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        viewPager = (DBViewPager) findViewById(R.id.view_pager);
        // Lets the user swipe between pages as well as tap tabs.
        viewPager.setPagingEnabled(true);
        containerLayout = (FrameLayout) findViewById(R.id.container);
        // Swallow touches so they don't reach the views below
        findViewById(R.id.img_touch).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        isActive = true;
        // Glide crop transformation to 640 by 240 pixels, created once and exposed publicly.
        cropTransformation = new CropTransformation(this, 640, 240);
        currentScreen = "MainScreen";
        registerPlayerReceiver();
        setupIntro();
        setupControlBar();
        applyBackground();
        // When the banner load completes, the ads are marked hidden and hideBannerAd runs, which
        // here also resumes the fragments in both lists.
        loadBannerAd(new Callback() {
            @Override
            public void onComplete() {
                adsHidden = true;
                hideBannerAd();
            }
        });
        // When starting offline, the listener is registered so that onConnectivityChanged can tell
        // every page once the network returns.
        if (!NetworkUtils.isOnline(this)) {
            registerConnectivityListener(this);
        }
        setupRateMe();
        // Runs last because the tabs and pages are built only when this background load finishes.
        loadInitialData();

    }

    /**
     * Sets up the rate-me overlay: touches behind it are swallowed, two buttons close it, and it
     * is shown on launch only if the user has not yet rated.
     */
    private void setupRateMe() {
        rateMeLayout = (RelativeLayout) findViewById(R.id.layout_rate_me);
        // Swallow touches so they don't reach the views below
        findViewById(R.id.img_fake_touch).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        findViewById(R.id.btn_rate_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRateMe();
                hotchemi.android.rate.c.a(MainActivity.this, false);
                // Saves that the user rated, so the check in setupRateMe skips the prompt on later
                // launches. The URL that follows is built from this app's package name.
                AppPreferences.setRateApp(MainActivity.this, true);
                IntentUtils.openUrl(MainActivity.this, String.format("https://play.google.com/store/apps/details?id=%1$s",
                        getPackageName()));
            }
        });
        findViewById(R.id.btn_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRateMe();
                hotchemi.android.rate.c.d(MainActivity.this);
            }
        });
        // The prompt's conditions are configured and checked only while the rated preference is
        // still false.
        if (!AppPreferences.isRateApp(this)) {
            hotchemi.android.rate.a.a(this)
                    .b(0).a(3).c(1).a(true)
                    .b(false).c(false)
                    .a();
            if (hotchemi.android.rate.a.a(this).b()) {
                rateMeLayout.setVisibility(View.VISIBLE);
                // While the overlay is visible the status bar is darkened on API 21 and above;
                // hideRateMe makes it transparent again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.black_hint_text));
                }
            }
        }
    }

    /**
     * Undoes what showing the overlay did: the status bar goes back to transparent and the overlay
     * is removed from layout.
     */
    private void hideRateMe() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        rateMeLayout.setVisibility(View.GONE);
    }

    /**
     * The playlist manager's loads run on the background executor in this order: gradient first,
     * then lists 1, 10 and 5, then playlists. setupTabs is then posted to the UI thread because it
     * creates views and fragments, which must happen on that thread.
     */
    private void loadInitialData() {
        AppExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                playlistManager.initGradient(MainActivity.this);
                playlistManager.loadList(LibraryManager.LIST_FAVORITES);
                playlistManager.loadList(LibraryManager.LIST_HISTORY);
                playlistManager.loadList(LibraryManager.LIST_RECENTLY_ADDED);
                playlistManager.loadPlaylists();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy nulls the tab lists when the screen is left before the load ends.
                        if (tabFragments != null) {
                            setupTabs();
                        }
                    }
                });
            }
        });

    }

    /**
     * The intro bar shows the app name inside a formatted string, and tapping it opens the search
     * screen.
     */
    private void setupIntro() {
        introBgImage = (ImageView) findViewById(R.id.img_bg_intro);
        TextView tvIntro = (TextView) findViewById(R.id.tv_intro);
        tvIntro.setText(String.format(getString(R.string.format_home_player), getString(R.string.app_name)));
        // A TextView must be selected for marquee scrolling to run.
        tvIntro.setSelected(true);
        introLayout = (RelativeLayout) findViewById(R.id.layout_intro_home);
        introLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
    }

    /**
     * Wires the mini player bar. The play button toggles playback. Both the bar itself and the
     * list button open the player detail view, and they clear minimizeOnLeave first so leaving
     * for that view does not also minimize playback.
     */
    private void setupControlBar() {
        listenBgImage = (ImageView) findViewById(R.id.img_bg_listen);
        songImage = (ImageView) findViewById(R.id.img_song);
        playSmallButton = (MaterialDesignIconView) findViewById(R.id.btn_play_small);
        playSmallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFloatAction(".action.ACTION_TOGGLE_PLAY");
            }
        });
        showListButton = (ImageView) findViewById(R.id.btn_showing_list);
        controlMusicLayout = (RelativeLayout) findViewById(R.id.layout_control_music);
        controlMusicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minimizeOnLeave = false;
                sendFloatAction(".action.ACTION_SHOW_DETAIL");
            }
        });
        showListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minimizeOnLeave = false;
                sendFloatAction(".action.ACTION_SHOW_DETAIL");
            }
        });
        songTitleView = (TextView) findViewById(R.id.tv_song);
        songTitleView.setTypeface(regularFont);
        // Selected so the song title scrolls as a marquee.
        songTitleView.setSelected(true);
        loadingProgress = (CircularProgressBar) findViewById(R.id.img_status_loading);
        // If playback is already running when this activity is created, the bar is shown and the
        // floating player is pivoted to the bottom. Otherwise the intro bar stays in its place.
        if (PlaybackQueue.getInstance().hasTracks()) {
            showControlBar();
            sendFloatAction(".action.ACTION_PIVOT_BOTTOM");
        } else {
            hideControlBar();
        }
    }

    /**
     * The control bar and the intro bar are never visible together: each of these two methods
     * shows one and hides the other.
     */
    private void hideControlBar() {
        controlMusicLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.VISIBLE);
    }

    private void showControlBar() {
        // The play icon and title are refreshed before the bar becomes visible, so the bar never
        // appears with stale content.
        updatePlayButton();
        bindYoutubeLink();
        controlMusicLayout.setVisibility(View.VISIBLE);
        introLayout.setVisibility(View.GONE);
    }

    private void selectPage(int pageIndex, boolean forceReload) {
        if (forceReload)
            viewPager.setCurrentItem(pageIndex);

    }

    /**
     * Tabs, titles and pages are added in the same order, so one index selects all three.
     */
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_top_charts));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_discovery));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_my_music));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_themes));
        tabTitles.add(getString(R.string.title_top_charts));
        tabTitles.add(getString(R.string.title_discovery));
        tabTitles.add(getString(R.string.title_my_music));
        tabTitles.add(getString(R.string.title_themes));
        homeFragment = (FragmentHome) Fragment.instantiate(this, FragmentHome.class.getName(), new Bundle());
        tabFragments.add(homeFragment);
        fragmentMix = (FragmentMix) Fragment.instantiate(this, FragmentMix.class.getName(), new Bundle());
        tabFragments.add(fragmentMix);
        playlistHomeFragment = (FragmentPlaylistHome) Fragment.instantiate(this, FragmentPlaylistHome.class.getName(), new Bundle());
        tabFragments.add(playlistHomeFragment);
        fragmentThemes = (FragmentThemes) Fragment.instantiate(this, FragmentThemes.class.getName(), new Bundle());
        tabFragments.add(fragmentThemes);
        if (!NetworkUtils.isOnline(this)) {
            playlistHomeFragment.setFirstInTab(true);
        } else {
            homeFragment.setFirstInTab(true);
        }
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (4) keeps every page alive, so switching tabs never
        // recreates one.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        // This listener moves the tab indicator when the pager is swiped, and the tab listener
        // below moves the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab closes search, expands the app bar, shows the page, sets the
                // title from tabTitles and tells the page it is now shown.
                int position = tab.getPosition();
                closeSearch();
                appBarLayout.setExpanded(true);
                viewPager.setCurrentItem(position);
                setActionBarTitle(tabTitles.get(position));
                selectPage(position, false);
                ((DBFragment) tabFragments.get(position)).onPageShown();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Offline, the pager starts on index 2, the My Music tab added third above.
        if (!NetworkUtils.isOnline(this)) {
            viewPager.setCurrentItem(2);
            selectPage(2, false);
            registerConnectivityListener(this);
        } else {
            selectPage(0, false);
        }

    }

    /**
     * Releases the busy flag set in onCreate once the activity is finishing.
     */
    @Override
    public void finish() {
        super.finish();
        playlistManager.setBusy(false);
    }

    /**
     * The action bar is made transparent and flat so the gradient background shows through it.
     */
    private void setupTransparentToolbar() {
        setupToolbar();
        setActionBarTitleRes(R.string.title_top_charts);
        resetActionBarElevation();
        setActionBarColor(Color.TRANSPARENT);
    }

    /**
     * Releases the playlist manager only when nothing is playing, so running playback keeps its
     * data. Any exception is logged and does not stop the exit.
     */
    @Override
    public void prepareExit() {
        try {
            boolean isPlaying = PlaybackQueue.getInstance().hasTracks();
            if (!isPlaying)
                playlistManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the about-us fragment into the container. The search and about items are hidden here
     * and shown again by popBackStack.
     */
    public void openAboutUs() {
        setActionBarTitleRes(R.string.title_about_us);
        setAboutUsVisible(false);
        setSearchVisible(false);
        setToolbarMode(true);
        Bundle argument = new Bundle();
        String currentTag = getCurrentFragmentTag();
        // showFragmentWithId gets 0 when getCurrentFragmentTag is empty, and showFragment that tag
        // otherwise.
        if (StringUtils.isEmpty(currentTag)) {
            showFragmentWithId("TAG_FRAGMENT_ABOUT_US", R.id.container, FragmentAboutUs.class.getName(), 0,
                    argument);
        } else {
            showFragment("TAG_FRAGMENT_ABOUT_US", R.id.container, FragmentAboutUs.class.getName(), currentTag,
                    argument);
        }
        logSelectContent("GoToScreen", "AboutUs");
    }

    /**
     * Every tab page is told the new state. A lost connection stops playback, and a restored one
     * loads the banner again.
     */
    @Override
    public void onConnectivityChanged(boolean isConnectedOrConnecting) {
        if (tabFragments != null && tabFragments.size() > 0) {
            for (Fragment fragment : tabFragments) {
                ((DBFragment) fragment).onNetworkChanged(isConnectedOrConnecting);
            }
        }
        if (!isConnectedOrConnecting) {
            sendFloatAction(".action.STOP");
        }
        if (isConnectedOrConnecting) {
            loadBannerAd(new Callback() {
                @Override
                public void onComplete() {
                    adsHidden = true;
                    hideBannerAd();
                }
            });
        }
    }

    /**
     * Pending handler callbacks are dropped and the LibraryManager busy flag is released. The
     * lists are then nulled, which the null checks in popBackStack, onConnectivityChanged and
     * updateFragmentsFavorite rely on. Finally the shared executor is shut down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        LibraryManager.getInstance().setBusy(false);
        if (tabFragments != null) {
            tabFragments.clear();
            tabFragments = null;
        }
        if (tabTitles != null) {
            tabTitles.clear();
            tabTitles = null;
        }
        if (iconViews != null) {
            iconViews.clear();
            iconViews = null;
        }
        if (tabTextViews != null) {
            tabTextViews.clear();
            tabTextViews = null;
        }
        AppExecutors.getInstance().shutdown();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        optionsMenu = menu;
        // Expanding the search action opens SearchActivity rather than searching inline. The other
        // callbacks do nothing.
        setupSearchView(menu, R.id.action_search, new StateListener() {
            @Override
            public void onQueryChanged(String query) {

            }

            @Override
            public void onQuerySubmitted(String query) {

            }

            @Override
            public void onSearchOpened() {
                openSearch();
            }

            @Override
            public void onSearchClosed() {

            }
        });
        // Returning true makes the menu appear.
        return true;
    }

    /**
     * The up arrow works like the back key's fragment handling. super is called for every item,
     * including the ones handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                popBackStack();
                break;
            case R.id.action_about_us:
                openAboutUs();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both toggles do nothing before onCreateOptionsMenu has set optionsMenu.
     */
    private void setSearchVisible(boolean visible) {
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.action_search).setVisible(visible);
        }
    }

    private void setAboutUsVisible(boolean visible) {
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.action_about_us).setVisible(visible);
        }
    }

    /**
     * A playlist with an empty id becomes the current playlist and opens list type 12. One with an
     * id opens its category as list type 16. If it has an id but no category, nothing opens.
     */
    public void openPlaylist(PlaylistModel data) {
        logSelectContent("GoToScreen", "DetailPlaylist");
        String playlistId = data.getPlaylistId();
        if (TextUtils.isEmpty(playlistId)) {
            playlistManager.setCurrentPlaylist(data);
            openDetailTracks(12);
        } else {
            CategoryModel categoryModel = data.getCategoryModel();
            if (categoryModel != null) {
                playlistManager.setSelectedCategory(categoryModel);
                openDetailTracks(16);
            }
        }

    }

    public void openFavorites() {
        logSelectContent("GoToScreen", "FavoriteScreen");
        openDetailTracks(14);
    }

    /**
     * The list type goes to DetailTracksActivity as the "type" extra. While playback runs,
     * minimizeOnLeave is cleared so starting this screen does not minimize the player through
     * onUserLeaveHint.
     */
    public void openDetailTracks(int listType) {
        trackLeaving = false;
        if (PlaybackQueue.getInstance().hasTracks()) {
            minimizeOnLeave = false;
        }
        Intent intent = new Intent(this, DetailTracksActivity.class);
        intent.putExtra("type", listType);
        startActivity(intent);
    }

    public void openRecentlyAdded() {
        logSelectContent("GoToScreen", "RecentlyAdded");
        openDetailTracks(22);
    }

    /**
     * Collapses any open search view before starting the separate search screen.
     */
    public void openSearch() {
        logSelectContent("GoToScreen", "SearchScreen");
        closeSearch();
        trackLeaving = false;
        Intent i = new Intent(this, SearchActivity.class);
        startActivity(i);
    }

    /**
     * Ignores null. The category is stored in the playlist manager either way. A parent category
     * pushes the see-more fragment into the container with the category name as title, and any
     * other category opens detail tracks as type 16.
     */
    public void openCategory(final CategoryModel model) {
        if (model != null) {
            playlistManager.setSelectedCategory(model);
            if (model.isParent()) {
                setToolbarMode(true);
                setActionBarTitle(model.getName());
                Bundle args = new Bundle();
                String currentTag = getCurrentFragmentTag();
                if (StringUtils.isEmpty(currentTag)) {
                    showFragmentWithId("TAG_FRAGMENT_YOUTUBE_SEE_MORE", R.id.container, FragmentSeeMore.class.getName(),
                            0, args);
                } else {
                    showFragment("TAG_FRAGMENT_YOUTUBE_SEE_MORE", R.id.container, FragmentSeeMore.class.getName(),
                            currentTag, args);
                }
            } else {
                logSelectContent("GoToScreen", "GenreScreen");
                logSelectContent("Genres", model.getName());
                openDetailTracks(16);
            }
        }

    }

    /**
     * On back, checks run in this order, and the first that applies consumes the key: dismiss the
     * rate-me overlay, collapse the search view, let the fragments handle it. If none applies and
     * playback is running, the player is minimized and this activity finishes instead of the
     * default back. Otherwise super handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rateMeLayout != null && rateMeLayout.getVisibility() == View.VISIBLE) {
                hotchemi.android.rate.c.d(this);
                hideRateMe();
                return true;
            }
            if (searchView != null && !searchView.isIconified()) {
                searchView.setIconified(true);
                return true;
            }

            if (popBackStack()) {
                return true;
            }
            if (PlaybackQueue.getInstance().hasTracks()) {
                prepareExit();
                trackLeaving = false;
                minimizeToThumb();
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pushed fragments get the first chance to handle back, then the tab pages. Only if none of
     * them consumes it is the top fragment popped. Returns false when nothing was done, which lets
     * onKeyDown go on.
     */
    private boolean popBackStack() {
        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (f instanceof DBFragment) {
                    if (((DBFragment) f).handleBackPressed()) {
                        return true;
                    }
                }
            }
        }
        if (tabFragments != null && tabFragments.size() > 0) {
            for (Fragment f : tabFragments) {
                if (f instanceof DBFragment) {
                    if (((DBFragment) f).handleBackPressed()) {
                        return true;
                    }
                }
            }
        }
        boolean success = false;
        if (popFragment(null)) {
            success = true;
            // If a pushed fragment is still showing, the container stays and the selected
            // category's name becomes the title again. Otherwise the pager comes back with the
            // current tab's title.
            if (fragments.size() >= 1) {
                setToolbarMode(true);
                CategoryModel categoryModel = playlistManager.getSelectedCategory();
                if (categoryModel != null) {
                    setActionBarTitle(categoryModel.getName());
                }
            } else {
                setActionBarTitle(tabTitles.get(viewPager.getCurrentItem()));
                setToolbarMode(false);
            }
            setSearchVisible(true);
            setAboutUsVisible(true);
        }
        return success;
    }

    /**
     * true shows the container with an up arrow and hides the tabs and pager; false does the
     * reverse. Opening the container also expands the app bar.
     */
    public void setToolbarMode(boolean showContainer) {
        containerLayout.setVisibility(showContainer ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(showContainer ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(!showContainer ? View.VISIBLE : View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showContainer);
        getSupportActionBar().setHomeButtonEnabled(showContainer);
        if (showContainer) {
            appBarLayout.setExpanded(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
    }

    @Override
    public void onSectionSelected(int type) {
        switch (type) {
            // Type 9 reloads the playlist page and, if the detail playlist fragment exists, tells
            // it its data changed.
            case 9:
                if (playlistHomeFragment != null) {
                    playlistHomeFragment.reloadData();
                    if (getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_PLAYLIST") != null) {
                        FragmentDetailTracks fragment = (FragmentDetailTracks) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_PLAYLIST");
                        fragment.notifyDataChanged();
                    }
                }
                break;
        }
    }

    /**
     * After the inherited handling, the favorite change is passed to every tab page.
     */
    @Override
    public void updateFragmentsFavorite(String id, boolean isFavorite, boolean force) {
        super.updateFragmentsFavorite(id, isFavorite, force);

        if (tabFragments != null && tabFragments.size() > 0) {
            for (Fragment f : tabFragments) {
                if (f instanceof DBFragment) {
                    ((DBFragment) f).onFavoriteChanged(id, isFavorite);
                }
            }
        }
    }

    /**
     * After the banner is hidden, the fragments in both lists are resumed.
     */
    @Override
    public void hideBannerAd() {
        super.hideBannerAd();
        resumeFragments(fragments);
        resumeFragments(tabFragments);
    }

    @Override
    public void refreshAds() {
        // The ad layout is shown only when the player is not running and ads are not yet hidden,
        // and the banner is reloaded only if that layout already has child views. In every other
        // case the banner is hidden.
        if (adsLayout != null) {
            if (!playerManager.hasTracks() && !adsHidden) {
                adsLayout.setVisibility(View.VISIBLE);
                if (adsLayout.getChildCount() > 0) {
                    loadBannerAd(new Callback() {
                        @Override
                        public void onComplete() {
                            adsHidden = true;
                            hideBannerAd();
                        }
                    });
                }
            } else {
                hideBannerAd();
            }
        }
        // Both fragment lists are attached again only when online with no playback running.
        if (NetworkUtils.isOnline(this) && !PlaybackQueue.getInstance().hasTracks()) {
            attachFragments(fragments);
            attachFragments(tabFragments);
        }
    }

    /**
     * While loading, the spinner replaces the play and list buttons. INVISIBLE rather than GONE
     * keeps their space in the layout, so the bar does not shift.
     */
    private void setLoadingState(boolean isLoading) {
        loadingProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        playSmallButton.setVisibility(!isLoading ? View.VISIBLE : View.INVISIBLE);
        showListButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The icons are icon-font glyphs stored as HTML strings. The pause glyph is shown while
     * playing, and the play glyph otherwise.
     */
    private void updatePlayButton() {
        if (playSmallButton != null) {
            boolean isPlaying = PlaybackQueue.getInstance().isPlaying();
            playSmallButton.setText(Html.fromHtml(getString(
                    isPlaying ? R.string.icon_pause : R.string.icon_play)));
        }
    }

    /**
     * Action names are matched case-insensitively against the package name plus a suffix. A
     * loading event shows the bar with the spinner, a play event clears the spinner, a stop
     * event brings the intro bar back, and a playlist event (another screen changed the
     * playlists) reloads them as section 9.
     */
    @Override
    public void onFloatEvent(String youtubeId, String action, int type) {
        super.onFloatEvent(youtubeId, action, type);
        String packageName = getPackageName();
        if (action.equalsIgnoreCase(packageName + ".action.ACTION_FAVORITE")) {
            // isFavorite is true only when type equals 7, and the change is sent to all pages.
            updateFragmentsFavorite(youtubeId, type == 7, false);
        } else if (action.equalsIgnoreCase(packageName + ".action.PLAY")) {
            setLoadingState(false);
            updatePlayButton();
        } else if (action.equalsIgnoreCase(packageName + ".action.ACTION_LOADING")) {
            showControlBar();
            bindYoutubeLink();
            setLoadingState(true);
        } else if (action.equalsIgnoreCase(packageName + ".action.ACTION_TOGGLE_PLAY")) {
            updatePlayButton();
        } else if (action.equalsIgnoreCase(packageName + ".action.STOP")) {
            hideControlBar();
        } else if (action.equalsIgnoreCase(packageName + ".action.ACTION_PLAYLIST")) {
            onSectionSelected(9);
        }

    }

    /**
     * Binds the bar to the player's current item. Tapping opens that video's page in an external
     * app by its id and stops playback here. With no current item, the previous title and listener
     * are left in place.
     */
    private void bindYoutubeLink() {
        final YTItemObject song = playerManager.getCurrentTrack();
        if (song != null) {
            songTitleView.setText(song.getTitle());
            findViewById(R.id.layout_youtube).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Cleared because starting the viewer would otherwise call onUserLeaveHint
                        // and minimize playback that is about to be stopped anyway.
                        minimizeOnLeave = false;
                        String youtubeLink = "http://www.youtube.com/watch?v=%1$s";
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(String.format(youtubeLink, song.getId())));
                        startActivity(intent);
                        sendFloatAction(".action.STOP");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Only on a return from a pause does leaving by user choice minimize again, with the
        // floating player pivoted back to the bottom if playback runs.
        if (paused) {
            minimizeOnLeave = true;
            if (PlaybackQueue.getInstance().hasTracks()) {
                sendFloatAction(".action.ACTION_PIVOT_BOTTOM");
            }
        }
        super.onResume();
    }

    /**
     * Android calls onUserLeaveHint when the user leaves, for example with Home, and also when
     * this activity starts another one. That is why in-app navigation clears minimizeOnLeave
     * before starting.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (minimizeOnLeave) {
            if (PlaybackQueue.getInstance().hasTracks()) {
                minimizeToThumb();
            }
        }
    }

    /**
     * Both background images get the saved three-color gradient, running from bottom-left to
     * top-right. When all three saved values are 0, the existing background is kept unchanged.
     */
    @Override
    public void applyBackground() {
        super.applyBackground();
        if (listenBgImage != null) {
            int from = AppPreferences.getStartColor(this);
            int middle = AppPreferences.getMidColor(this);
            int to = AppPreferences.getEndColor(this);
            if (from != 0 || middle != 0 || to != 0) {
                GradientDrawable gradientDrawable = createGradientDrawableWithOrientation(from, middle, to,
                        GradientDrawable.Orientation.BL_TR);
                listenBgImage.setBackground(gradientDrawable);
            }
        }
        if (introBgImage != null) {
            int from = AppPreferences.getStartColor(this);
            int middle = AppPreferences.getMidColor(this);
            int to = AppPreferences.getEndColor(this);
            if (from != 0 || middle != 0 || to != 0) {
                GradientDrawable gradientDrawable = createGradientDrawableWithOrientation(from, middle, to,
                        GradientDrawable.Orientation.BL_TR);
                introBgImage.setBackground(gradientDrawable);
            }
        }
    }
}
