package com.dalrelix.advanced.free.music.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.view.DBRecyclerView;
import com.dalrelix.advanced.free.music.player.view.DividerItemDecoration;
import com.dalrelix.advanced.free.music.player.youtubeplayer.playerservice.VideoFloatService;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.Callback;
import unnamed.ColorModel;
import unnamed.GradientColors;
import unnamed.LibraryManager;
import unnamed.LocaleCodes;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PlaybackQueue;
import unnamed.StateListener;

/**
 * Base of every activity: the library and the queue, the two fonts, the toolbar and its search
 * view, a stack of fragments shown over a container, the player's broadcasts, connectivity,
 * dialogs and toasts, and the theme's gradients.
 */
public class DBFragmentActivity extends AppCompatActivity implements LocaleCodes {

    /**
     * Told when the connection comes back or goes.
     */
    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }

    public LibraryManager playlistManager;
    public PlaybackQueue playerManager;
    public Typeface regularFont;
    public Typeface boldFont;
    public SearchView searchView;
    /**
     * The fragments shown over a container by showFragment, oldest first.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Cleared by screens that leave on purpose; set again when a screen comes back.
     */
    public boolean inForeground = true;
    public boolean isActive;
    public String currentScreen;
    /**
     * While set, leaving the program from this screen is logged; cleared before the screen opens
     * another one of its own.
     */
    public boolean trackLeaving = true;
    public boolean paused;
    /**
     * Ads are not loaded (see loadBannerAd), so there is no ad layout.
     */
    public ViewGroup adsLayout;
    public boolean adsHidden;

    private Toolbar toolbar;
    private boolean backHandled;
    private BroadcastReceiver playerReceiver;
    private BroadcastReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playlistManager = LibraryManager.getInstance();
        playerManager = PlaybackQueue.getInstance();
        regularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        boldFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        inForeground = true;
        trackLeaving = true;
        refreshAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (trackLeaving) {
            logSelectContent("LeaveApp", currentScreen);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        try {
            if (playerReceiver != null) {
                unregisterReceiver(playerReceiver);
                playerReceiver = null;
            }
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the back key handled by the activity, a back that reaches the framework leaves the
     * program, so it is prepared for that first.
     */
    public void setBackHandled(boolean backHandled) {
        this.backHandled = backHandled;
    }

    @Override
    public void onBackPressed() {
        if (backHandled) {
            prepareExit();
        }
        super.onBackPressed();
    }

    /**
     * What a screen releases before the program exits.
     */
    public void prepareExit() {
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Shows the program in the language of the device's country, for the countries that
     * LocaleCodes names.
     */
    @SuppressWarnings("deprecation")
    public void setLocaleFromCountry() {
        Configuration configuration = getResources().getConfiguration();
        String country = configuration.locale.getCountry();
        for (int i = 0; i < COUNTRY_CODES.length; i++) {
            if (COUNTRY_CODES[i].equalsIgnoreCase(country)) {
                configuration.locale = Locale.forLanguageTag(LANGUAGE_CODES[i]);
                getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
                return;
            }
        }
    }

    // Toolbar and search view

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void setActionBarTitleRes(int titleId) {
        setActionBarTitle(getString(titleId));
    }

    public void resetActionBarElevation() {
        if (toolbar != null) {
            ViewCompat.setElevation(toolbar, 0);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
    }

    public void setActionBarColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * Makes the menu item's action view the screen's search view and reports what happens in it
     * to the listener.
     */
    public void setupSearchView(Menu menu, int itemId, final StateListener listener) {
        MenuItem item = menu.findItem(itemId);
        searchView = (SearchView) item.getActionView();
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                listener.onSearchOpened();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                listener.onSearchClosed();
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                listener.onQuerySubmitted(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                listener.onQueryChanged(newText);
                return true;
            }
        });
    }

    public void closeSearch() {
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
        }
    }

    // Fragments shown over a container

    public void initFragmentList() {
        fragments = new ArrayList<>();
    }

    /**
     * Adds the fragment of that class over the container, hiding the fragment with the tag
     * hideTag if there is one.
     */
    public void showFragment(String tag, int containerId, String className, String hideTag, Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        showFragment(tag, containerId, className, manager.findFragmentByTag(hideTag), args);
    }

    /**
     * The same, hiding the fragment with the id hideId; 0 hides none.
     */
    public void showFragmentWithId(String tag, int containerId, String className, int hideId, Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        showFragment(tag, containerId, className, hideId != 0 ? manager.findFragmentById(hideId) : null, args);
    }

    private void showFragment(String tag, int containerId, String className, Fragment hide, Bundle args) {
        Fragment fragment = Fragment.instantiate(this, className, args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hide != null) {
            transaction.hide(hide);
        }
        transaction.add(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
        fragments.add(fragment);
    }

    /**
     * Removes the fragment with the tag, or the newest one when the tag is null, and shows the one
     * before it. False when there was none to remove.
     */
    public boolean popFragment(String tag) {
        if (fragments == null || fragments.size() == 0) {
            return false;
        }
        Fragment fragment = fragments.get(fragments.size() - 1);
        if (tag != null) {
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null || !fragments.contains(fragment)) {
                return false;
            }
        }
        int index = fragments.indexOf(fragment);
        fragments.remove(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        if (index > 0 && index == fragments.size()) {
            transaction.show(fragments.get(index - 1));
        } else if (fragments.size() == 0) {
            for (Fragment hidden : getSupportFragmentManager().getFragments()) {
                if (hidden != null && hidden != fragment && hidden.isHidden()) {
                    transaction.show(hidden);
                }
            }
        }
        transaction.commitAllowingStateLoss();
        return true;
    }

    /**
     * The tag of the newest fragment shown over a container, or null.
     */
    public String getCurrentFragmentTag() {
        if (fragments == null || fragments.size() == 0) {
            return null;
        }
        return fragments.get(fragments.size() - 1).getTag();
    }

    /**
     * Lets each page redraw its lists.
     */
    public void resumeFragments(ArrayList<Fragment> list) {
        if (list != null) {
            for (Fragment fragment : list) {
                if (fragment instanceof DBFragment && fragment.getView() != null) {
                    ((DBFragment) fragment).refreshAdapters();
                }
            }
        }
    }

    /**
     * Attaches again the pages that were detached.
     */
    public void attachFragments(ArrayList<Fragment> list) {
        if (list != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : list) {
                if (fragment.isDetached()) {
                    transaction.attach(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Tells the fragments over the containers that a track's favourite flag changed; screens that
     * pass sendBroadcast on tell the others too.
     */
    public void updateFragmentsFavorite(String id, boolean isFavorite, boolean sendBroadcast) {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof DBFragment) {
                    ((DBFragment) fragment).onFavoriteChanged(id, isFavorite);
                }
            }
        }
    }

    /**
     * A part of the library changed on this screen; 9 is the playlists.
     */
    public void onSectionSelected(int type) {
    }

    /**
     * The queue changed on this screen.
     */
    public void onQueueChanged() {
    }

    // The floating player

    /**
     * Starts the player service with the package's action of that name.
     */
    public void sendFloatAction(String action) {
        Intent intent = new Intent(this, VideoFloatService.class);
        intent.setAction(getPackageName() + action);
        startService(intent);
        if (action.equals(".action.PLAY")) {
            onPlayerStarted();
        }
    }

    /**
     * This screen started the player; ads make room for it.
     */
    public void onPlayerStarted() {
        hideBannerAd();
    }

    public void minimizeToThumb() {
        sendFloatAction(".action.ACTION_THUMB");
    }

    public void updateThumbPosition(float x, float y, boolean isSaveMode) {
        Intent intent = new Intent(this, VideoFloatService.class);
        intent.setAction(getPackageName() + ".action.ACTION_UPDATE_THUMB_POS");
        intent.putExtra("posX", x);
        intent.putExtra("posY", y);
        intent.putExtra("save_mode", isSaveMode);
        startService(intent);
    }

    /**
     * Hears the player's broadcasts and hands each to onFloatEvent.
     */
    public void registerPlayerReceiver() {
        if (playerReceiver == null) {
            playerReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getStringExtra("action");
                    if (action != null) {
                        onFloatEvent(intent.getStringExtra("KEY_SONG_ID"), action, intent.getIntExtra("type", -1));
                    }
                }
            };
            registerReceiver(playerReceiver, new IntentFilter(getPackageName() + ".action.ACTION_BROADCAST_PLAYER"));
        }
    }

    /**
     * A broadcast of the player: the action with the package prefix, the track's id and a value
     * (7 favourite, 8 not) where the action has one.
     */
    public void onFloatEvent(String youtubeId, String action, int type) {
        if (action.equalsIgnoreCase(getPackageName() + ".action.ACTION_HIDE_ADS")) {
            hideBannerAd();
        }
    }

    public void broadcastAction(String action) {
        Intent intent = new Intent(getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
        intent.putExtra("action", getPackageName() + action);
        sendBroadcast(intent);
    }

    public void broadcastFavorite(String id, int type) {
        Intent intent = new Intent(getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
        intent.putExtra("action", getPackageName() + ".action.ACTION_FAVORITE");
        intent.putExtra("KEY_SONG_ID", id);
        intent.putExtra("type", type);
        sendBroadcast(intent);
    }

    // Connectivity

    @SuppressWarnings("deprecation")
    public void registerConnectivityListener(final ConnectivityListener listener) {
        if (connectivityReceiver == null) {
            connectivityReceiver = new BroadcastReceiver() {
                private Boolean connected;

                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean isConnected = NetworkUtils.isOnline(context);
                    if (connected == null || connected != isConnected) {
                        boolean first = connected == null;
                        connected = isConnected;
                        if (!first || isConnected) {
                            listener.onConnectivityChanged(isConnected);
                        }
                    }
                }
            };
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    // Ads and analytics: services that are not rebuilt. This stand-in loads no ad and calls back at
    // once, so each flow goes on as after an ad; analytics events only go to the log.

    public void loadBannerAd(Callback callback) {
        callback.onComplete();
    }

    public void showBannerAd() {
        loadBannerAd(new Callback() {
            @Override
            public void onComplete() {
                adsHidden = true;
                hideBannerAd();
            }
        });
    }

    public void hideBannerAd() {
        if (adsLayout != null) {
            adsLayout.setVisibility(ViewGroup.GONE);
        }
    }

    public void showInterstitialAd(Callback callback) {
        callback.onComplete();
    }

    public void refreshAds() {
    }

    public void logSelectContent(String type, String name) {
        Logger.log("Analytics", type + "=" + name);
    }

    // Dialogs and toasts

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(int messageId) {
        showToast(getString(messageId));
    }

    /**
     * A dialog with a title, a message and two buttons, each calling its callback; iconId -1 has
     * no icon.
     */
    public AlertDialog createDialog(int iconId, int titleId, int positiveId, int negativeId, String message,
                                    final Callback positive, final Callback negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(titleId).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positive != null) {
                            positive.onComplete();
                        }
                    }
                })
                .setNegativeButton(negativeId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negative != null) {
                            negative.onComplete();
                        }
                    }
                });
        if (iconId != -1) {
            builder.setIcon(iconId);
        }
        return builder.create();
    }

    public void showDialogWithCancel(int titleId, String message, int positiveId, int negativeId,
                                     Callback positive, Callback negative) {
        createDialog(-1, titleId, positiveId, negativeId, message, positive, negative).show();
    }

    // Lists

    public void setUpRecyclerView(RecyclerView recyclerView, Drawable divider) {
        setupList(recyclerView, divider, LinearLayoutManager.VERTICAL);
    }

    public void setupHorizontalList(DBRecyclerView recyclerView, Drawable divider) {
        setupList(recyclerView, divider, LinearLayoutManager.HORIZONTAL);
    }

    private void setupList(RecyclerView recyclerView, Drawable divider, int orientation) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        if (divider != null) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, orientation, divider));
        }
    }

    public void shareVideo(YTItemObject item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, item.getTitle() + " https://www.youtube.com/watch?v=" + item.getId());
        startActivity(Intent.createChooser(intent, getString(R.string.title_share)));
    }

    // Theme gradients

    /**
     * The theme gradient that a name always gets, or null before the themes are read.
     */
    public GradientDrawable getThemeGradient(String name) {
        GradientColors gradientColors = playlistManager.getGradientColors();
        ColorModel colorModel = gradientColors != null ? gradientColors.getColorForName(name) : null;
        return colorModel != null ? createGradientFromColors(colorModel) : null;
    }

    public GradientDrawable createGradientFromColors(ColorModel colorModel) {
        return createGradientDrawableWithOrientation(colorModel.getStartColor(), colorModel.getMidColor(),
                colorModel.getEndColor(), GradientDrawable.Orientation.TL_BR);
    }

    public GradientDrawable createGradientDrawableWithOrientation(int startColor, int midColor, int endColor,
                                                                  GradientDrawable.Orientation orientation) {
        return new GradientDrawable(orientation, new int[]{startColor, midColor, endColor});
    }

    /**
     * Paints the screen with the saved theme; without one the screen keeps its own background.
     */
    public void applyBackground() {
        int start = AppPreferences.getStartColor(this);
        int mid = AppPreferences.getMidColor(this);
        int end = AppPreferences.getEndColor(this);
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (root != null && (start != 0 || mid != 0 || end != 0)) {
            root.setBackground(createGradientDrawableWithOrientation(start, mid, end,
                    GradientDrawable.Orientation.TL_BR));
        }
    }

    public void updateTheme() {
        applyBackground();
    }
}
