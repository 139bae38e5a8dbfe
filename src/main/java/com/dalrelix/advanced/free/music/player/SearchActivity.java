/*
 * Runs a search screen that toggles between two views: a container with the home fragment and
 * detail screens, and a tab bar with a pager of four result fragments. Text typed in the toolbar
 * SearchView starts a background fetch of suggestions. They are parsed into a MatrixCursor-backed
 * adapter. Submitting a query or picking a suggestion calls performSearch, which stores the
 * keyword, shows the tabs and sends the encoded keyword to every tab. Back handling unwinds
 * fragments first, then detail screens, then the tab view, and finally finishes. Favorite and play
 * events from the floating player are passed on to the fragments.
 */
package com.dalrelix.advanced.free.music.player;

import android.content.Intent;
import android.graphics.Color;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.FragmentListPagerAdapter;
import com.dalrelix.advanced.free.music.player.fragment.FragmentDetailTracks;
import com.dalrelix.advanced.free.music.player.fragment.FragmentSearchHome;
import com.dalrelix.advanced.free.music.player.fragment.FragmentYoutubePlaylist;
import com.dalrelix.advanced.free.music.player.view.DBViewPager;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.Callback;
import unnamed.HttpUtils;
import unnamed.NetworkUtils;
import unnamed.PlaybackQueue;
import unnamed.StateListener;
import unnamed.StringUtils;
import unnamed.SuggestionCursorAdapter;
import unnamed.SuggestionParser;

public class SearchActivity extends DBFragmentActivity implements DBFragmentActivity.ConnectivityListener {

    public static final String TAG = SearchActivity.class.getSimpleName();

    private TabLayout tabLayout;
    /**
     * Set in onCreate before setupResultTabs, which attaches the four result pages to it.
     */
    public DBViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * The order of insertion sets each page's position: 0 tracks, 1 playlists, 2 albums, 3
     * channels. This matches the tab order, and onTabSelected indexes this list by tab position.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    private FragmentDetailTracks tracksFragment;
    private FragmentYoutubePlaylist playlistsFragment;
    private FragmentYoutubePlaylist albumsFragment;
    private FragmentYoutubePlaylist channelsFragment;

    private AppBarLayout appBarLayout;
    private FrameLayout fragmentContainer;
    private FragmentSearchHome homeFragment;

    private Menu optionsMenu;
    /**
     * The last submitted keyword, not encoded; a playlist-type tab that has no keyword yet
     * receives it when selected.
     */
    private String searchKeyword;
    /**
     * Holds the parsed suggestions in the same order as the cursor rows, so a clicked row position
     * indexes this list directly.
     */
    private ArrayList<String> suggestions;
    private MatrixCursor suggestionCursor;
    private String[] cursorColumns;
    private Object[] cursorValues;
    private Handler mainHandler = new Handler();
    /**
     * Restored as the action bar title when a pop leaves fragments on the stack; only
     * openChannelDetail sets it, so opening a playlist detail keeps the previous value.
     */
    private String pendingTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupToolbar();
        setActionBarTitleRes(R.string.title_search_music);
        resetActionBarElevation();
        setActionBarColor(Color.TRANSPARENT);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_text_normal_color),
                getResources().getColor(R.color.tab_text_focus_color));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        ViewCompat.setElevation(tabLayout, 0);
        appBarLayout = findViewById(R.id.app_bar);
        initFragmentList();
        viewPager = findViewById(R.id.view_pager);
        viewPager.setPagingEnabled(true);
        fragmentContainer = findViewById(R.id.container);
        // This touch layer consumes every event without acting, so touches do not reach the views
        // below it.
        findViewById(R.id.img_touch).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        registerPlayerReceiver();
        // The home fragment is declared in the layout and found by id; it may be null, which later
        // callers check.
        homeFragment = (FragmentSearchHome) getSupportFragmentManager().findFragmentById(R.id.fragment_home_search);
        // Builds the tabs and pages; it must run after tabLayout and viewPager are assigned
        // because it uses both.
        setupResultTabs();
        showBannerAd();
        // When offline, connectivity changes are listened for so the banner can be retried after
        // reconnecting.
        if (!NetworkUtils.isOnline(this)) {
            registerConnectivityListener(this);
        }
        registerPlayerReceiver();
        // The home list is reloaded 2000 ms later only when the playback queue has tracks;
        // onDestroy removes this callback.
        if (PlaybackQueue.getInstance().hasTracks()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (homeFragment != null) {
                        homeFragment.loadData();
                    }
                }
            }, 2000);
        }
    }

    private void setupResultTabs() {
        // Tabs are added in the same order as the fragments below, which keeps the tab position
        // equal to the page index.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_music));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_playlists));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_album));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_channels));
        Bundle bundle = new Bundle();
        // Each page learns its kind from the "type" int in its bundle: 17 for tracks, then 15, 28
        // and 23 for the other three.
        bundle.putInt("type", 17);
        tracksFragment = (FragmentDetailTracks) Fragment.instantiate(SearchActivity.this, FragmentDetailTracks.class.getName(), bundle);
        tabFragments.add(tracksFragment);
        bundle = new Bundle();
        bundle.putInt("type", 15);
        playlistsFragment = (FragmentYoutubePlaylist) Fragment.instantiate(SearchActivity.this, FragmentYoutubePlaylist.class.getName(), bundle);
        tabFragments.add(playlistsFragment);
        bundle = new Bundle();
        bundle.putInt("type", 28);
        albumsFragment = (FragmentYoutubePlaylist) Fragment.instantiate(SearchActivity.this, FragmentYoutubePlaylist.class.getName(), bundle);
        tabFragments.add(albumsFragment);
        bundle = new Bundle();
        bundle.putInt("type", 23);
        channelsFragment = (FragmentYoutubePlaylist) Fragment.instantiate(SearchActivity.this, FragmentYoutubePlaylist.class.getName(), bundle);
        tabFragments.add(channelsFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(pagerAdapter);
        // With an offscreen limit equal to the page count, all four pages stay alive, so
        // performSearch can push the keyword to pages that are not shown.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        // Swipes update the selected tab through this listener, and the tab listener below moves
        // the pager, so the tab bar and pager stay in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                closeSearch();
                appBarLayout.setExpanded(true);
                viewPager.setCurrentItem(tab.getPosition());
                DBFragment fragment = (DBFragment) tabFragments.get(tab.getPosition());
                if (fragment instanceof FragmentYoutubePlaylist) {
                    String keyword = ((FragmentYoutubePlaylist) fragment).getKeyword();
                    // Fills the keyword only when the tab has none, so a tab that already got the
                    // encoded keyword from performSearch keeps it.
                    if (TextUtils.isEmpty(keyword)) {
                        ((FragmentYoutubePlaylist) fragment).setKeyword(searchKeyword);
                    }
                }
                // loadData runs on every tab selection, including the first one after a search.
                fragment.loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tab bar and pager stay hidden until the first search calls performSearch.
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key and the toolbar home button both go through handleBack, and the
        // back key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tries each step in turn: any DBFragment that handles back itself stops everything; otherwise
     * a fragment pop, then a return from tabs to the home view, and only then exit.
     */
    private void handleBack() {
        // A fragment that handles the back press itself stops further handling
        boolean exit = true;
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof DBFragment) {
                    if (((DBFragment) fragment).handleBackPressed()) {
                        exit = false;
                        break;
                    }
                }
            }

        }
        if (!exit) {

        } else {
            // After a successful pop, fragments that are still open keep the container shown under
            // pendingTitle. Once none remain, the search title and the tab results return.
            if (popFragment(null)) {
                if (fragments.size() > 0) {
                    setActionBarTitle(pendingTitle);
                    showContainer(true);
                } else {
                    setActionBarTitleRes(R.string.title_search_music);
                    showContainer(false);
                }
            } else if (tabLayout.getVisibility() == View.VISIBLE) {
                // showContainer(true) hides the search item, so the next call must come after it to
                // show the item again on the home view.
                showContainer(true);
                setSearchMenuVisible(true);
            } else {
                // Final exit: the activity is marked as not in the foreground, MainActivity opens
                // when there is no playlist, and this activity finishes.
                inForeground = false;
                if (playlistManager.isBusy()) {
                } else {
                    startActivity(new Intent(SearchActivity.this, MainActivity.class));
                }
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_search, menu);
        // Stored so setSearchMenuVisible can toggle the search item; it is null until the menu is
        // created, and setSearchMenuVisible skips the toggle until then.
        optionsMenu = menu;
        setupSearchView(menu, R.id.action_search, new StateListener() {
            @Override
            public void onSearchOpened() {
                searchView.setQuery("", false);
            }

            @Override
            public void onQueryChanged(String item) {
                if (!StringUtils.isEmpty(item)) {
                    // Each non-empty text change starts a separate suggestion fetch.
                    fetchSuggestions(item);
                }
            }

            @Override
            public void onQuerySubmitted(String item) {
                if (!StringUtils.isEmpty(item)) {
                    searchView.setQuery(item, false);
                    // A submitted query is written back into the field and searched with newList
                    // true, so playlistManager.search also runs.
                    performSearch(item, true);
                }
            }

            @Override
            public void onSearchClosed() {

            }
        });
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // The click position matches the suggestions index because cursor row i was built
                // from data.get(i).
                if (suggestions != null && suggestions.size() > 0) {
                    searchView.setQuery(suggestions.get(position), true);
                    performSearch(suggestions.get(position), true);
                }
                // Returning false leaves SearchView's default suggestion-click handling in place.
                return false;
            }
        });
        return true;
    }

    public void performSearch(String keyword, boolean newList) {
        // An empty keyword is ignored, which leaves the current view and tab keywords unchanged.
        if (!StringUtils.isEmpty(keyword)) {
            logSelectContent("SearchKeyWord", keyword);
            searchKeyword = keyword;
            showContainer(false);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            final int currPos = viewPager.getCurrentItem();
            // Every page gets the encoded keyword; the flag is true only for the page on screen,
            // for example currPos 2 passes true to albumsFragment alone.
            tracksFragment.setQuery(StringUtils.encode(keyword), currPos == tabFragments.indexOf(tracksFragment));
            playlistsFragment.setKeywordAndReload(StringUtils.encode(keyword), currPos == tabFragments.indexOf(playlistsFragment));
            channelsFragment.setKeywordAndReload(StringUtils.encode(keyword), currPos == tabFragments.indexOf(channelsFragment));
            albumsFragment.setKeywordAndReload(StringUtils.encode(keyword), currPos == tabFragments.indexOf(albumsFragment));
            if (newList) {
                // The raw keyword also goes to playlistManager.search; its completion may arrive
                // off the main thread, so the home adapters are refreshed through runOnUiThread.
                playlistManager.addSearchKeyword(keyword, new Callback() {
                    @Override
                    public void onComplete() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (homeFragment != null) {
                                    homeFragment.refreshAdapters();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        // Only a reconnect acts; losing the connection changes nothing here.
        if (connected) {
            showBannerAd();
        }
    }

    private void fetchSuggestions(final String keyword) {
        // The HTTP request and parsing run on the network executor, and only the adapter swap runs
        // on the UI thread.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // The keyword is encoded by StringUtils.encode before it is placed in the query
                // string.
                final String url = String.format("http://suggestqueries.google.com/complete/search?ds=yt&output=toolbar&hl=pt-BR&q=%1$s", StringUtils.encode(keyword));
                InputStream stream = HttpUtils.openStream(url);
                // A null stream or a null parse result changes nothing, so the previous
                // suggestions stay in place.
                if (stream != null) {
                    final ArrayList<String> data = SuggestionParser.parse(stream);
                    if (data != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter is detached first so the SearchView does not keep
                                // the old cursor while that cursor is closed and replaced.
                                searchView.setSuggestionsAdapter(null);
                                if (suggestions != null) {
                                    suggestions.clear();
                                    suggestions = null;
                                }
                                suggestions = data;
                                try {
                                    cursorValues = null;
                                    cursorColumns = null;
                                    if (suggestionCursor != null) {
                                        suggestionCursor.close();
                                        suggestionCursor = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // CursorAdapter-based adapters require an "_id" column, so each
                                // row carries its index there next to the suggestion text.
                                cursorColumns = new String[]{"_id", "text"};
                                cursorValues = new Object[]{0, "default"};
                                suggestionCursor = new MatrixCursor(cursorColumns);
                                final int size = data.size();
                                for (int i = 0; i < size; i++) {
                                    // One value array is refilled for each row, giving row i the
                                    // _id i and the text data.get(i).
                                    cursorValues[0] = i;
                                    cursorValues[1] = data.get(i);
                                    suggestionCursor.addRow(cursorValues);
                                }
                                final SuggestionCursorAdapter adapter = new SuggestionCursorAdapter(SearchActivity.this, suggestionCursor, data);
                                searchView.setSuggestionsAdapter(adapter);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed loadData from onCreate so it does not run after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        cursorColumns = null;
        cursorValues = null;
        try {
            if (suggestionCursor != null) {
                suggestionCursor.close();
                suggestionCursor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tabFragments != null) {
            tabFragments.clear();
            tabFragments = null;
        }
    }

    @Override
    public void updateFragmentsFavorite(String videoId, boolean favorite, boolean sendBroadcast) {
        super.updateFragmentsFavorite(videoId, favorite, sendBroadcast);
        if (tracksFragment != null) {
            tracksFragment.onItemChanged(videoId, favorite);
        }
        if (sendBroadcast) {
            broadcastFavorite(videoId, favorite ? 7 : 8);
        }
    }

    @Override
    public void onSectionSelected(int position) {
        super.onSectionSelected(position);
        // Position 9 additionally broadcasts the playlist action.
        if (position == 9) {
            broadcastAction(".action.ACTION_PLAYLIST");
        }
    }

    /**
     * Switches between two exclusive views: true shows the container and hides the tabs, pager and
     * search item; false does the opposite.
     */
    public void showContainer(boolean showContainer) {
        fragmentContainer.setVisibility(showContainer ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(showContainer ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(showContainer ? View.GONE : View.VISIBLE);
        setSearchMenuVisible(!showContainer);
        if (showContainer) {
            appBarLayout.setExpanded(true);
        }
    }

    private void setSearchMenuVisible(boolean visible) {
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.action_search).setVisible(visible);
        }
    }

    public void openDetailPlaylist(int type, String title, String data) {
        setActionBarTitle(title);
        showContainer(true);
        final Bundle bundle = new Bundle();
        // Type 2 maps to 15 and any other value to 23 in the detail fragment's bundle.
        bundle.putInt("type", type == 2 ? 15 : 23);
        if (!StringUtils.isEmpty(data)) {
            bundle.putString("bonus_data", data);
        }
        String tag = getCurrentFragmentTag();
        // With no current fragment tag the detail screen is shown against the home fragment's id;
        // otherwise it is shown against the current tag.
        if (TextUtils.isEmpty(tag)) {
            showFragmentWithId("TAG_FRAGMENT_DETAIL_LIST", R.id.container, FragmentDetailTracks.class.getName(),
                    R.id.fragment_home_search, bundle);
        } else {
            showFragment("TAG_FRAGMENT_DETAIL_LIST", R.id.container, FragmentDetailTracks.class.getName(),
                    tag, bundle);
        }
        logSelectContent("GoToScreen", "DetailPlaylistYouTube");
    }

    public void openChannelDetail(String title, String data) {
        setActionBarTitle(title);
        pendingTitle = title;
        showContainer(true);
        final Bundle bundle = new Bundle();
        bundle.putInt("type", 25);
        if (!StringUtils.isEmpty(data)) {
            bundle.putString("bonus_data", data);
        }
        String tag = getCurrentFragmentTag();
        if (StringUtils.isEmpty(tag)) {
            // getFragmentTag(25) yields the channel-detail tag, so repeated channel details share
            // one tag.
            showFragmentWithId(getFragmentTag(25), R.id.container, FragmentYoutubePlaylist.class.getName(),
                    R.id.fragment_home_search, bundle);
        } else {
            showFragment(getFragmentTag(25), R.id.container, FragmentYoutubePlaylist.class.getName(),
                    tag, bundle);
        }
        logSelectContent("GoToScreen", "DetailChannelYouTube");
    }

    /**
     * Types other than 23, 15 and 25 return null.
     */
    private String getFragmentTag(int type) {
        String fragmentTag = null;
        if (type == 23) {
            fragmentTag = "TAG_FRAGMENT_YOUTUBE_CHANNEL";
        } else if (type == 15) {
            fragmentTag = "TAG_FRAGMENT_YOUTUBE_PLAYLIST";
        } else if (type == 25) {
            fragmentTag = "TAG_FRAGMENT_YOUTUBE_DETAIL_CHANNEL";
        }
        return fragmentTag;
    }

    @Override
    public void hideBannerAd() {
        super.hideBannerAd();
        // After the banner hides, both the pushed fragments and the tab pages are resumed.
        resumeFragments(fragments);
        resumeFragments(tabFragments);
    }

    @Override
    public void onPlayerStarted() {
        super.onPlayerStarted();
        broadcastAction(".action.ACTION_HIDE_ADS");
    }

    @Override
    public void refreshAds() {
        super.refreshAds();
        if (NetworkUtils.isOnline(this)) {
            final ArrayList<YTItemObject> playlists = PlaybackQueue.getInstance().getTracks();
            // Fragments are reattached only when online and the playback queue is empty or null.
            if ((playlists == null || playlists.size() == 0)) {
                attachFragments(fragments);
                attachFragments(tabFragments);
            }
        }
    }

    @Override
    public void onFloatEvent(String youtubeId, String action, int type) {
        super.onFloatEvent(youtubeId, action, type);
        if (action.equalsIgnoreCase(getPackageName() + ".action.ACTION_FAVORITE")) {
            // Value 7 maps back to favorite; sendBroadcast is false, so an event received here is
            // not broadcast again.
            updateFragmentsFavorite(youtubeId, type == 7, false);
        } else if (action.equalsIgnoreCase(getPackageName() + ".action.PLAY")) {
            // The cast holds because openDetailPlaylist is the only place that shows a
            // FragmentDetailTracks under this tag.
            FragmentDetailTracks fragment = (FragmentDetailTracks) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_LIST");
            if (fragment != null) {
                fragment.refreshAdapter();
            }
        }
    }
}
