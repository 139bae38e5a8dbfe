/*
 * Drives the player's control panel: play/pause, previous/next, shuffle, repeat, share and
 * favorite buttons, a percent seek slider with time labels, and a tab pager of queue, suggestion
 * and lyrics pages. setupViews must run first, because it binds every view, reads the repeat and
 * shuffle settings, builds the tabs and prepares the save-mode guide. Most public methods check
 * their views for null, so they do nothing before then. Playback state is read from the
 * PlaybackQueue singleton, and transport commands go out through the activity's sendFloatAction.
 * While playing, a Handler re-polls the position once a second. Favorite toggles update the
 * library on an executor, then refresh this fragment, its child pages and a broadcast on the UI
 * thread.
 */
package com.dalrelix.advanced.free.music.player.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.SearchActivity;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.FragmentListPagerAdapter;
import com.dalrelix.advanced.free.music.player.view.CircularProgressBar;
import com.dalrelix.advanced.free.music.player.view.DBViewPager;
import com.dalrelix.advanced.free.music.player.view.MaterialDesignIconView;
import com.dalrelix.advanced.free.music.player.view.SliderView;
import com.ypyproductions.youtubeapi.view.DBYoutubeView;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.AppPreferences;
import unnamed.Callback;
import unnamed.LibraryManager;
import unnamed.NetworkUtils;
import unnamed.PlaybackQueue;
import unnamed.SettingsPrefs;
import unnamed.TimeFormatter;

public class FragmentVideoPlayer extends DBFragment implements View.OnClickListener {
    public static final String TAG = FragmentVideoPlayer.class.getSimpleName();

    /**
     * setupControls registers this fragment as click listener on each of these ids, and onClick
     * dispatches on the same ids.
     */
    public static final int[] CONTROL_IDS = new int[]{R.id.fb_play, R.id.btn_prev, R.id.btn_next, R.id.cb_shuffle, R.id.cb_repeat, R.id.img_share, R.id.img_favorite};

    private RelativeLayout.LayoutParams containerParams;

    /**
     * Bound to the looper of the thread that creates the fragment. Only progress runnables are
     * posted here, so removing all its callbacks stops the polling chain.
     */
    private Handler handler = new Handler();

    private CircularProgressBar progressBar;

    private TextView currentTimeView;

    private TextView durationView;

    private SliderView seekBar;

    private TextView songTitleView;

    private MaterialDesignIconView playButton;

    private MaterialDesignIconView favoriteButton;

    private MaterialDesignIconView repeatButton;

    private MaterialDesignIconView shuffleButton, saveModeButton;

    private LinearLayout bottomControl;

    private DBFragmentActivity activity;

    private TabLayout tabLayout;

    private DBViewPager viewPager;

    private RelativeLayout containerLayout;

    /**
     * Pages in tab order, so index i is the page for tab i. Set to null in onDestroy, which is why
     * readers check for null.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    private FragmentListPagerAdapter pagerAdapter;

    private FragmentLyrics lyricsFragment;

    private FragmentRecommendation recommendationFragment;

    private FragmentCurrentQueue currentQueueFragment;

    private BubbleLayout bubbleLayout;

    /**
     * Non-null only while the save-mode guide is due and not yet dismissed.
     */
    private PopupWindow bubblePopup;
    /**
     * Stays null until setupPopDialog runs, so showPopDialog and hidePopDialog do nothing before
     * then.
     */
    private RelativeLayout popDialog;

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_player, container, false);
    }

    @Override
    public void setupViews() {
        // Must be set before setupControls and setupPopDialog, which read the activity's fonts.
        activity = (DBFragmentActivity) getActivity();
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar1);
        bottomControl = (LinearLayout) rootView.findViewById(R.id.layout_bottom_control);
        saveModeButton = (MaterialDesignIconView) rootView.findViewById(R.id.btn_save_mode);
        viewPager = (DBViewPager) rootView.findViewById(R.id.view_pager);
        viewPager.setPagingEnabled(true);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        tabLayout.setTabTextColors(getResources().getColor(R.color.white_secondary_text), getResources().getColor(R.color.white));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_container);
        containerParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        // setupControls runs before setupTabs, so the onFavoriteChanged reached through
        // updateCurrentSong finds the page list still empty and only updates the heart icon.
        setupControls();
        setupTabs();
        // Overrides the spinner that updateCurrentSong just showed. It is visible only while the
        // queue reports stopped.
        setLoadingVisible(PlaybackQueue.getInstance().isStopped());
        // If playing, this clears the poll that setupControls posted and posts a fresh one, so a
        // single polling chain runs.
        updatePlayButton();
        setupPopDialog();
    }

    public void hidePopDialog() {
        if (popDialog != null) {
            popDialog.setVisibility(View.GONE);
        }
    }

    public void showPopDialog() {
        if (popDialog != null) {
            popDialog.setVisibility(View.VISIBLE);
        }
    }

    private void setupPopDialog() {
        popDialog = (RelativeLayout) rootView.findViewById(R.id.pop_dialog);
        ((TextView) rootView.findViewById(R.id.tv_title_dialog)).setTypeface(activity.boldFont);
        ((TextView) rootView.findViewById(R.id.tv_message_dialog)).setTypeface(activity.regularFont);
        TextView tvMessageYes = (TextView) rootView.findViewById(R.id.tv_message_yes);
        tvMessageYes.setTypeface(activity.boldFont);
        tvMessageYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hidePopDialog();
                // Yes also clears the guide-due preference, so later setups no longer build the
                // bubble popup.
                AppPreferences.setSaveModeGuideDue(activity, false);
            }
        });
        TextView tvMessageNo = (TextView) rootView.findViewById(R.id.tv_message_no);
        tvMessageNo.setTypeface(activity.regularFont);
        tvMessageNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No only hides the dialog and keeps the preference, so the guide is offered again
                // next time.
                hidePopDialog();
            }
        });
        // Returning true consumes the touch, so taps on the dialog backdrop close it without
        // reaching the views below.
        rootView.findViewById(R.id.img_dialog_touch).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidePopDialog();
                return true;
            }
        });
    }

    private void setupControls() {
        repeatButton = (MaterialDesignIconView) rootView.findViewById(R.id.cb_repeat);
        shuffleButton = (MaterialDesignIconView) rootView.findViewById(R.id.cb_shuffle);
        playButton = (MaterialDesignIconView) rootView.findViewById(R.id.btn_play);
        favoriteButton = (MaterialDesignIconView) rootView.findViewById(R.id.img_favorite);
        currentTimeView = (TextView) rootView.findViewById(R.id.tv_current_time);
        currentTimeView.setTypeface(activity.regularFont);
        durationView = (TextView) rootView.findViewById(R.id.tv_duration);
        durationView.setTypeface(activity.regularFont);
        songTitleView = (TextView) rootView.findViewById(R.id.tv_song);
        boolean isRepeatEnabled = SettingsPrefs.isRepeat(activity);
        // Accent colour marks an enabled mode and plain white text a disabled one. onClick keeps
        // the same convention.
        repeatButton.setTextColor(getResources().getColor(isRepeatEnabled ? R.color.colorAccent : R.color.white_text));
        boolean isShuffleEnabled = SettingsPrefs.isShuffle(activity);
        shuffleButton.setTextColor(getResources().getColor(isShuffleEnabled ? R.color.colorAccent : R.color.white_text));
        seekBar = (SliderView) rootView.findViewById(R.id.seekBar1);
        seekBar.setProcessColor(getResources().getColor(R.color.colorAccent));
        // The slider works in percent, 0 to 100. seekTo and updateProgress both convert against
        // this scale.
        seekBar.setMax(100);
        seekBar.setOnValueChangedListener(new SliderView.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                seekTo(value);
            }
        });
        for (int i = 0, n = CONTROL_IDS.length; i < n; i++) {
            rootView.findViewById(CONTROL_IDS[i]).setOnClickListener(this);
        }
        updateCurrentSong();
        // Polling starts here only when playback is already running. Otherwise updatePlayButton
        // starts it.
        if (PlaybackQueue.getInstance().isPlaying()) {
            scheduleProgressUpdate();
        }
        setupBubblePopup();
    }

    private void setupTabs() {
        // Four tabs but only three pages are built, so tab index 3 has no page behind it.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_current_queue));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_suggestion));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_lyrics));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_fetch_music));
        Bundle args = new Bundle();
        currentQueueFragment = (FragmentCurrentQueue) Fragment.instantiate(activity, FragmentCurrentQueue.class.getName(), args);
        fragments.add(currentQueueFragment);
        currentQueueFragment.setFirstInTab(true);
        args = new Bundle();
        recommendationFragment = (FragmentRecommendation) Fragment.instantiate(activity, FragmentRecommendation.class.getName(), args);
        fragments.add(recommendationFragment);
        args = new Bundle();
        lyricsFragment = (FragmentLyrics) Fragment.instantiate(activity, FragmentLyrics.class.getName(), args);
        fragments.add(lyricsFragment);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (3), so the pager keeps every page alive instead of
        // destroying pages on swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Swiping the pager selects the matching tab, which in turn fires onTabSelected below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Example: position 2 is below the size 3, so it shows the lyrics page and calls
                // its loadData. Position 3 fails the test and takes the else branch.
                if (position < fragments.size()) {
                    viewPager.setCurrentItem(position);
                    ((DBFragment) fragments.get(position)).loadData();
                } else {
                    // the last tab has no page; it opens the search screen
                    openSearch();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void openSearch() {
        if (activity != null) {
            // The flag is cleared before the search screen starts, and the player is then shrunk
            // to its thumbnail.
            activity.inForeground = false;
            Intent i = new Intent(activity, SearchActivity.class);
            activity.startActivity(i);
            activity.minimizeToThumb();
        }
    }

    @Override
    public void onClick(View v) {
        boolean isEnabled;
        // Every button, including repeat and shuffle, does nothing while no track is current.
        YTItemObject item = PlaybackQueue.getInstance().getCurrentTrack();
        if (item == null)
            return;

        switch (v.getId()) {
            case R.id.cb_repeat:
                // The new value is the negation of the stored one. It is saved first and then
                // coloured.
                isEnabled = !SettingsPrefs.isRepeat(activity);
                SettingsPrefs.setRepeat(activity, isEnabled);
                repeatButton.setTextColor(getResources().getColor(!isEnabled ? R.color.white_text : R.color.colorAccent));
                break;

            case R.id.cb_shuffle:
                isEnabled = !SettingsPrefs.isShuffle(activity);
                SettingsPrefs.setShuffle(activity, isEnabled);
                shuffleButton.setTextColor(getResources().getColor(isEnabled ? R.color.colorAccent : R.color.white_text));
                break;

            case R.id.btn_prev:
                // Transport buttons only send a command through the activity. The play icon and
                // the track details are not changed here.
                activity.sendFloatAction(".action.ACTION_PREVIOUS");
                break;

            case R.id.btn_next:
                activity.sendFloatAction(".action.ACTION_NEXT");
                break;

            case R.id.fb_play:
                activity.sendFloatAction(".action.ACTION_TOGGLE_PLAY");
                break;

            case R.id.img_favorite:
                toggleFavorite(item);
                break;

            case R.id.img_share:
                // After the share starts, the player is shrunk to its thumbnail so the share
                // screen is visible.
                activity.shareVideo(item);
                activity.minimizeToThumb();
                break;

        }
    }

    private void seekTo(int percent) {
        try {
            DBYoutubeView playerView = activity.playerManager.getPlayerView();
            // Seeks only when the view is prepared and in state 1, or whenever it is in state 2.
            // In any other state the slider change is ignored.
            if ((playerView.isPrepared() && playerView.getState() == 1)
                    || playerView.getState() == 2) {
                // Float arithmetic before the cast. Example: duration 240, percent 25 gives 240 *
                // 25 / 100.0 = 60.0, so it seeks to 60.
                playerView.seekTo((int) (playerView.getDuration() * percent / 100.0F));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateProgress() {
        DBYoutubeView playerView = PlaybackQueue.getInstance().getPlayerView();
        if (playerView != null) {
            long position = playerView.getCurrentPos();
            long duration = playerView.getDuration();
            // Labels and slider change only for a known duration (above 0) with position not past
            // the end. The next poll is still scheduled.
            if (duration > 0 && position <= duration) {
                // Both values are scaled by 1000 before formatting.
                currentTimeView.setText(TimeFormatter.formatDuration(position * 1000));
                durationView.setText(TimeFormatter.formatDuration(duration * 1000));
                // The float cast avoids long division. Example: position 30, duration 120 gives 30
                // / 120 * 100 = 25 on the slider.
                seekBar.setValue((int) ((float) position / duration * 100f));
            }
            // Each run posts the next one, one second later. The chain ends only when the player
            // view is null or the handler's callbacks are removed.
            scheduleProgressUpdate();
        }
    }

    private void scheduleProgressUpdate() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling chain so no update runs against this fragment's views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    public void updateCurrentSong() {
        if (activity != null) {
            YTItemObject item = PlaybackQueue.getInstance().getCurrentTrack();
            if (item != null) {
                // Time labels and slider go back to zero before the new track's data shows.
                resetProgress();

                // Routing through onFavoriteChanged syncs the heart icon and any created child
                // pages with the track's favorite flag.
                onFavoriteChanged(item.getId(), item.isFavorites());

                songTitleView.setText(item.getTitle());

                // Shows the spinner and hides the bottom controls for the new track. Some other
                // caller must pass false to bring the controls back.
                setLoadingVisible(true);
            }
        }
    }

    public void resetProgress() {
        // Null before setupViews runs, so an early call is a no-op.
        if (durationView != null) {
            durationView.setText("00:00");
            currentTimeView.setText("00:00");
            seekBar.setValue(0);
        }
    }

    public void setLoadingVisible(boolean visible) {
        // Checking only the progress bar is enough because both views are assigned together in
        // setupViews.
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            // Spinner and bottom controls are exclusive. The hidden one is INVISIBLE, so it keeps
            // its layout space.
            this.bottomControl.setVisibility(!visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void updatePlayButton() {
        if (playButton != null) {
            boolean isPlaying = PlaybackQueue.getInstance().isPlaying();
            playButton.setText(Html.fromHtml(getString(isPlaying ? R.string.icon_pause : R.string.icon_play)));
            if (!isPlaying) {
                handler.removeCallbacksAndMessages(null);
            } else {
                // Pending polls are cleared in both branches. Playing then restarts exactly one
                // chain, and paused leaves none.
                handler.removeCallbacksAndMessages(null);
                scheduleProgressUpdate();
            }
        }
    }

    @Override
    public void onFavoriteChanged(String videoId, boolean isFavorite) {
        super.onFavoriteChanged(videoId, isFavorite);

        // Child pages are told only after setupTabs has filled the list. Earlier calls skip them.
        if (fragments != null && fragments.size() > 0) {
            if (currentQueueFragment != null) {
                currentQueueFragment.onFavoriteChanged(videoId, isFavorite);
            }
            if (recommendationFragment != null) {
                recommendationFragment.onFavoriteChanged(videoId, isFavorite);
            }
        }

        updateFavoriteIcon(videoId, isFavorite);
    }

    private void updateFavoriteIcon(String videoId, boolean isFavorite) {
        // The heart icon changes only when the id is the current track. Other ids affect only the
        // child lists.
        boolean isCurrentTrack = PlaybackQueue.getInstance().isCurrentTrack(videoId);
        if (favoriteButton != null && isCurrentTrack) {
            // Filled heart in yellow for a favorite, outlined heart in white otherwise.
            favoriteButton.setText(Html.fromHtml(getContext().getString(isFavorite ? R.string.icon_heart : R.string.icon_heart_outline)));
            favoriteButton.setTextColor(getContext().getResources().getColor(isFavorite ? R.color.yellow_light : R.color.white));
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (fragments != null && fragments.size() > 0) {
            if (currentQueueFragment != null) {
                currentQueueFragment.refresh();
            }
            if (recommendationFragment != null) {
                recommendationFragment.refresh();
            }
            if (lyricsFragment != null) {
                lyricsFragment.refresh();
            }
        }
    }

    private void toggleFavorite(final YTItemObject item) {
        // The library call runs on the shared executor. The callbacks' thread isn't known here, so
        // view updates are posted with runOnUiThread.
        if (item != null)
            AppExecutors.getInstance().getExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    // Add or remove is chosen from the item's own cached flag, not from a library
                    // lookup.
                    if (!item.isFavorites()) {
                        // The favorites list, matching the title_my_favorite label in the toast.
                        LibraryManager.getInstance().addToListAsync(LibraryManager.LIST_FAVORITES, item, new Callback() {
                            @Override
                            public void onComplete() {
                                // The flag flips only once the library reports completion, just
                                // before the UI is updated.
                                item.setFavorites(true);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onFavoriteChanged(item.getId(), true);
                                        // The toast text is filled with the song title and the
                                        // favorites list name.
                                        String str = String.format(activity.getString(R.string.format_add_song_to_playlist),
                                                item.getTitle(), activity.getResources().getString(R.string.title_my_favorite));
                                        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                                        // The broadcast goes out after the local views are already
                                        // updated.
                                        broadcastFavorite(item.getId(), true);
                                    }
                                });
                            }
                        });

                    } else {
                        LibraryManager.getInstance().removeFavorite(item, new Callback() {
                            @Override
                            public void onComplete() {
                                item.setFavorites(false);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onFavoriteChanged(item.getId(), false);
                                        broadcastFavorite(item.getId(), false);
                                    }
                                });
                            }
                        });
                    }
                }
            });
    }

    public void broadcastFavorite(String videoId, boolean isFavorite) {
        // Action and inner action are both prefixed with the package name. The type extra carries
        // 7 for a favorited song and 8 for an unfavorited one.
        Intent intent = new Intent(activity.getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
        intent.putExtra("action", activity.getPackageName() + ".action.ACTION_FAVORITE");
        intent.putExtra("KEY_SONG_ID", videoId);
        intent.putExtra("type", (isFavorite ? 7 : 8));
        activity.sendBroadcast(intent);
    }

    public void refreshLyricsTab() {
        if (viewPager != null && lyricsFragment != null) {
            // Marks the lyrics as stale. They reload now only if their page (index 2) is showing,
            // otherwise on the next tab selection.
            lyricsFragment.setDataLoaded(false);
            if (viewPager.getCurrentItem() == fragments.indexOf(lyricsFragment)) {
                lyricsFragment.loadData();
            }
        }
    }

    public void refreshRecommendationTab() {
        if (viewPager != null && lyricsFragment != null) {
            // Same pattern as the lyrics tab, for the suggestion page at index 1.
            recommendationFragment.setDataLoaded(false);
            if (viewPager.getCurrentItem() == fragments.indexOf(recommendationFragment)) {
                recommendationFragment.loadData();
            }
        }
    }

    public void playSong(YTItemObject item) {
        if (activity != null) {
            // Nothing changes when offline or when the player manager is stopped. Each case only
            // shows its own toast.
            if (!NetworkUtils.isOnline(activity)) {
                activity.showToastRes(R.string.info_lose_internet);
                return;
            } else if (activity.playerManager.isStopped()) {
                activity.showToastRes(R.string.info_youtube_init);
                return;
            }

            try {
                // selectTrack and the steps after it sit in a try. A failure is printed, and no
                // PLAY command is sent.
                activity.playerManager.selectTrack(item);
                if (recommendationFragment != null) {
                    // Marking suggestions as not loaded makes the next selection of their tab load
                    // them again.
                    recommendationFragment.setDataLoaded(false);
                }
                // The PLAY command is sent only after the track is selected, so the player starts
                // on the chosen item.
                activity.sendFloatAction(".action.PLAY");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The queue page always reloads, and the lyrics are always marked stale. Suggestions are reset
     * only when queueReplaced is true.
     */
    public void refreshTabs(boolean queueReplaced) {
        if (currentQueueFragment != null) {
            currentQueueFragment.setDataLoaded(false);
            currentQueueFragment.loadData();
        }
        if (queueReplaced) {
            refreshRecommendationTab();
        }
        refreshLyricsTab();
    }

    @SuppressWarnings("unchecked")
    public void playList(ArrayList<YTItemObject> list, YTItemObject item) {
        if (activity != null) {
            if (!NetworkUtils.isOnline(activity)) {
                activity.showToastRes(R.string.info_lose_internet);
                return;
            } else if (activity.playerManager.isStopped()) {
                activity.showToastRes(R.string.info_youtube_init);
                return;
            }
            try {
                // ArrayList.clone makes a shallow copy, so later changes to the caller's list
                // don't alter the player's list. The items themselves are shared.
                activity.playerManager.setTracks((ArrayList<YTItemObject>) list.clone());
                activity.playerManager.selectTrack(item);
                // Passes true because the whole queue was just replaced, which also resets the
                // suggestions.
                refreshTabs(true);
                activity.sendFloatAction(".action.PLAY");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void setupBubblePopup() {
        // The bubble is built only while the guide is due. Otherwise bubblePopup stays null and
        // showBubblePopup returns false.
        if (AppPreferences.isSaveModeGuideDue(activity)) {
            bubbleLayout = (BubbleLayout) LayoutInflater.from(activity).inflate(R.layout.buble_popup_menu, null);
            bubblePopup = BubblePopupHelper.create(activity, bubbleLayout);
            bubblePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // This runs again when dismissBubblePopup calls dismiss, but by then the field
                    // is null, so the second call does nothing.
                    dismissBubblePopup();
                }
            });

            ((TextView) bubbleLayout.findViewById(R.id.tv_title)).setTypeface(activity.regularFont);
            bubbleLayout.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closing the bubble opens the confirmation dialog, whose Yes button stops the
                    // guide for good.
                    dismissBubblePopup();
                    showPopDialog();
                }
            });
        }
    }

    public void dismissBubblePopup() {
        if (bubblePopup != null) {
            // The dismiss-window command is sent before the popup itself closes.
            activity.sendFloatAction(".action.ACTION_DISMISS_WINDOW");
            PopupWindow popup = bubblePopup;
            // Nulling the popup first makes repeated dismissals, including the one from its own
            // dismiss listener, do nothing.
            bubblePopup = null;
            popup.dismiss();
        }
    }

    public boolean showBubblePopup() {
        try {
            Log.d(TAG, "========>isPlaying=" + PlaybackQueue.getInstance().isPlaying());
            // While playing, it reports true without showing anything.
            if (PlaybackQueue.getInstance().isPlaying()) {
                return true;
            }
            if (activity != null) {
                int x = activity.playerManager.getSaveModeButtonX();
                int y = activity.playerManager.getSaveModeButtonY();
                if (bubblePopup != null && saveModeButton != null) {
                    // Anchored at the save-mode button's coordinates from the player manager,
                    // shifted down by the medium image size.
                    bubblePopup.showAtLocation(saveModeButton, Gravity.NO_GRAVITY, x,
                            y + getResources().getDimensionPixelOffset(R.dimen.size_img_medium));
                    // True when shown. Otherwise it reaches false: no bubble was built, the button
                    // or activity is null, or an exception occurred.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
