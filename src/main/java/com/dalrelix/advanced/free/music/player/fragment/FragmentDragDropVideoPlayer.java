/*
 * Drives the in-app video player panel: the play/next/previous/share/favorite/shuffle/repeat
 * controls, a once-per-second progress display, and a pager of queue, suggestion and lyrics pages
 * with a fourth tab that opens search. setupViews binds the views, builds the tabs, sets the
 * loading state from the shared PlaybackQueue singleton and prepares the save-mode guide popup and
 * dialog. Playback commands are not applied here; they are sent to the activity through
 * sendFloatAction as action suffixes. Favorite toggles run on a network thread, then return to the
 * UI thread to update the heart icon, the child pages and a broadcast.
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

public class FragmentDragDropVideoPlayer extends DBFragment implements
View.OnClickListener {
    public static final String TAG = FragmentDragDropVideoPlayer.class.getSimpleName();
    /**
     * Each of these views gets this fragment as its click listener in initControls, and onClick
     * switches on the same ids; the play icon field itself is looked up under a separate id.
     */
    public static final int[] controlIds = {R.id.fb_play, R.id.btn_prev, R.id.btn_next, R.id.cb_shuffle, R.id.cb_repeat, R.id.img_share, R.id.img_favorite};

    private DBFragmentActivity activity;
    private LinearLayout bottomControl;
    private CircularProgressBar progressBar;
    private MaterialDesignIconView playButton;
    private MaterialDesignIconView saveModeButton;
    private TextView durationText;
    private TextView currentTimeText;
    private TextView songTitleText;
    private SliderView seekBar;
    private RelativeLayout playerContainer;
    private RelativeLayout.LayoutParams containerParams;
    private MaterialDesignIconView favoriteButton;
    private MaterialDesignIconView repeatButton;
    private MaterialDesignIconView shuffleButton;

    private BubbleLayout popupBubble;
    private PopupWindow popupWindow;
    private TabLayout tabLayout;
    private DBViewPager viewPager;
    private FragmentCurrentQueue currentQueueFragment;
    private FragmentRecommendation recommendationFragment;
    private FragmentLyrics lyricsFragment;
    private FragmentListPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private RelativeLayout popDialog;

    /**
     * Runs the progress loop; updatePlayButton and onDestroy remove all of its pending callbacks
     * at once.
     */
    private Handler handler = new Handler();

    /**
     * Created here so initTabs can fill it; onDestroy clears and nulls it, which is why later
     * methods null-check it.
     */
    public FragmentDragDropVideoPlayer() {
        fragments = new ArrayList<>();
    }

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dragdrop_video_player,
                container, false);
        return view;
    }

    @Override
    public void setupViews() {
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

        playerContainer = (RelativeLayout) rootView.findViewById(R.id.layout_container);
        // Kept so updateContainerHeight can change the height and reapply the same params object.
        containerParams = (android.widget.RelativeLayout.LayoutParams) playerContainer.getLayoutParams();

        initControls();
        initTabs();
        // Runs after initControls, whose refreshCurrentSong shows the spinner whenever a track
        // exists; this call replaces that, so the spinner stays only while the queue reports
        // stopped.
        setLoading(PlaybackQueue.getInstance().isStopped());
        updatePlayButton();
        // The popup's close button calls showPopDialog, which does nothing until this has set
        // popDialog.
        initPopDialog();
    }

    /**
     * Null-checked because it can be called before setupViews has bound the dialog.
     */
    public void hidePopDialog() {
        if (popDialog != null)
            popDialog.setVisibility(View.GONE);
    }

    public void showPopDialog() {
        if (popDialog != null)
            popDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the in-layout guide dialog: "yes" hides it and clears the save-mode guide flag, so
     * initPopupMenu builds no bubble on later setups; "no" only hides it and leaves the flag set.
     */
    private void initPopDialog() {
        popDialog = (RelativeLayout) rootView.findViewById(R.id.pop_dialog);
        TextView textView = (TextView) rootView.findViewById(R.id.tv_title_dialog);
        textView.setTypeface(this.activity.boldFont);
        textView = (TextView) rootView.findViewById(R.id.tv_message_dialog);
        textView.setTypeface(this.activity.regularFont);
        textView = (TextView) rootView.findViewById(R.id.tv_message_yes);
        textView.setTypeface(this.activity.boldFont);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopDialog();
                AppPreferences.setSaveModeGuideDue(activity, false);
            }
        });
        textView = (TextView) rootView.findViewById(R.id.tv_message_no);
        textView.setTypeface(this.activity.regularFont);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopDialog();
            }
        });
        // Returning true consumes each touch on this area, so touches never reach the views under
        // the dialog.
        rootView.findViewById(R.id.img_dialog_touch).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidePopDialog();
                return true;
            }
        });
    }

    /**
     * Resets the container to the fixed player height; does nothing before setupViews has bound
     * the container.
     */
    public void updateContainerHeight() {
        if (this.playerContainer != null) {
            int height = getResources().getDimensionPixelOffset(R.dimen.height_youtube_player);
            containerParams.height = height;
            playerContainer.setLayoutParams(containerParams);
        }
    }

    /**
     * Binds the control views, colors repeat and shuffle from the stored settings (accent when
     * on), wires the seek bar and buttons, shows the current track and starts the progress loop if
     * playback is already running.
     */
    private void initControls() {
        repeatButton = (MaterialDesignIconView) rootView
                .findViewById(R.id.cb_repeat);
        shuffleButton = (MaterialDesignIconView) rootView
                .findViewById(R.id.cb_shuffle);
        playButton = (MaterialDesignIconView) rootView.findViewById(R.id.btn_play);
        favoriteButton = (MaterialDesignIconView) rootView
                .findViewById(R.id.img_favorite);
        currentTimeText = (TextView) rootView.findViewById(R.id.tv_current_time);
        currentTimeText.setTypeface(activity.regularFont);
        durationText = (TextView) rootView.findViewById(R.id.tv_duration);
        durationText.setTypeface(activity.regularFont);
        songTitleText = (TextView) rootView.findViewById(R.id.tv_song);

        boolean isRepeatMode = SettingsPrefs.isRepeat(activity);
        repeatButton.setTextColor(getResources().getColor(isRepeatMode ? R.color.colorAccent : R.color.white_text));
        boolean isShuffleMode = SettingsPrefs.isShuffle(activity);
        shuffleButton.setTextColor(getResources().getColor(isShuffleMode ? R.color.colorAccent : R.color.white_text));

        seekBar = (SliderView) rootView.findViewById(R.id.seekBar1);
        seekBar.setProcessColor(getResources().getColor(R.color.colorAccent));
        // The bar works in percent of the duration; seekTo and updateProgress both convert on this
        // 0–100 scale.
        seekBar.setMax(100);
        seekBar.setOnValueChangedListener(new SliderView.OnValueChangedListener() {
            @Override
            public void onValueChanged(int newValue) {
                seekTo(newValue);

            }
        });
        for (int i = 0; i < controlIds.length; i++)
            rootView.findViewById(controlIds[i]).setOnClickListener(this);

        refreshCurrentSong();
        // Only starts the loop when already playing; otherwise updatePlayButton starts it when
        // playback begins.
        if (PlaybackQueue.getInstance().isPlaying())
            scheduleProgressUpdate();

        // Runs last, after the controls are bound, so the popup's saveModeButton anchor is already
        // set when showPopup needs it.
        initPopupMenu();
    }

    /**
     * Adds four tabs but only three pages; the fourth tab has no page and instead launches search
     * from the selection listener.
     */
    private void initTabs() {
        // Add Tabs
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_current_queue));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_suggestion));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_lyrics));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_fetch_music));

        Bundle bundle = new Bundle();
        currentQueueFragment = (FragmentCurrentQueue) Fragment.instantiate(activity, FragmentCurrentQueue.class.getName(), bundle);
        fragments.add(currentQueueFragment);
        currentQueueFragment.setFirstInTab(true);

        bundle = new Bundle();
        recommendationFragment = (FragmentRecommendation) Fragment.instantiate(activity, FragmentRecommendation.class.getName(), bundle);
        fragments.add(recommendationFragment);

        bundle = new Bundle();
        lyricsFragment = (FragmentLyrics) Fragment.instantiate(activity, FragmentLyrics.class.getName(), bundle);
        fragments.add(lyricsFragment);

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (3), so every page stays alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Keeps the tab indicator in step with swipes; tab clicks are handled separately below.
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
                // For example, positions 0–2 switch the pager and load that page, while position 3
                // is not below fragments.size() (3) and opens search.
                if (position < fragments.size()) {
                    viewPager.setCurrentItem(position);
                    DBFragment fragment = (DBFragment) fragments.get(position);
                    fragment.loadData();
                } else
                    openSearch();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Marks the activity as not in the foreground before starting SearchActivity, then shrinks the
     * player to its thumbnail.
     */
    private void openSearch() {
        if (activity != null) {
            activity.inForeground = false;
            Intent intent = new Intent(activity, SearchActivity.class);
            activity.startActivity(intent);
            activity.minimizeToThumb();
        }
    }

    @Override
    public void onClick(View view) {
        // Every button, including shuffle and repeat, is ignored while the queue has no current
        // track.
        PlaybackQueue queue = PlaybackQueue.getInstance();
        YTItemObject currentTrack = queue.getCurrentTrack();
        if (currentTrack != null) {
            boolean enabled;
            switch (view.getId()) {
                case R.id.img_share:
                    activity.shareVideo(currentTrack);
                    activity.minimizeToThumb();
                    break;
                case R.id.img_favorite:
                    toggleFavorite(currentTrack);
                    break;
                case R.id.fb_play:
                    activity.sendFloatAction(".action.ACTION_TOGGLE_PLAY");
                    break;
                case R.id.btn_next:
                    activity.sendFloatAction(".action.ACTION_NEXT");
                    break;
                case R.id.btn_prev:
                    activity.sendFloatAction(".action.ACTION_PREVIOUS");
                    break;
                case R.id.cb_repeat:
                    // The new color follows the flipped value.
                    enabled = SettingsPrefs.isRepeat(activity);
                    SettingsPrefs.setRepeat(activity, !enabled);
                    repeatButton.setTextColor(getResources().getColor(!enabled ? R.color.colorAccent : R.color.white_text));
                    break;
                case R.id.cb_shuffle:
                    // Same flip as repeat: the stored value is read, inverted and saved, and the
                    // color is chosen from the new value.
                    enabled = SettingsPrefs.isShuffle(activity);
                    SettingsPrefs.setShuffle(activity, !enabled);
                    shuffleButton.setTextColor(getResources().getColor(!enabled ? R.color.colorAccent : R.color.white_text));
                    break;
            }
        }
    }

    /**
     * Converts a percent to a player position: for a duration of 240 and progress 25, it seeks to
     * 240 × 25 / 100 = 60, in the player's own units. The seek only happens in the two player
     * states the condition accepts, and any exception, such as a null player, is caught and
     * logged.
     */
    private void seekTo(int progress) {
        try {
            DBYoutubeView playerView = activity.playerManager.getPlayerView();
            if ((playerView.isPrepared() && playerView.getState() == 1) || playerView.getState() == 2) {
                playerView.seekTo((int) (playerView.getDuration() * progress / 100f));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads position and duration from the queue's player view; both are scaled by 1000 before
     * formatting. For position 30 and duration 120, the bar gets (30 / 120) × 100 = 25. A zero
     * duration or a position past the end skips the display update but still keeps the loop going.
     */
    public void updateProgress() {
        DBYoutubeView playerView = PlaybackQueue.getInstance().getPlayerView();
        if (playerView != null) {
            long position = playerView.getCurrentPos();
            long duration = playerView.getDuration();
            if (duration > 0 && position <= duration) {
                currentTimeText.setText(TimeFormatter.formatDuration(position * 1000));
                durationText.setText(TimeFormatter.formatDuration(duration * 1000));
                int progress = (int) ((float) position / (float) duration * 100f);
                seekBar.setValue(progress);
            }

            // Reschedules on every pass while a player view exists, whatever its state, so the
            // loop ends only when the handler is cleared or the view becomes null.
            scheduleProgressUpdate();
        }

    }

    /**
     * Posts a single update after 1000 ms; updateProgress posts the next one, forming the chain.
     */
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
        // Removes the pending progress update so it cannot touch views after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    /**
     * For a new current track, resets the times and bar, sets the heart and title, and shows the
     * spinner; the spinner stays until setLoading(false) is called.
     */
    public void refreshCurrentSong() {
        if (activity != null) {
            YTItemObject currentTrack = PlaybackQueue.getInstance().getCurrentTrack();
            if (currentTrack != null) {
                resetProgressUi();
                updateFavoriteIcon(currentTrack.getId(), currentTrack.isFavorites());
                songTitleText.setText(currentTrack.getTitle());
                setLoading(true);
            }
        }
    }

    public void resetProgressUi() {
        // durationText stands in for all three views, since setupViews binds them together.
        if (durationText != null) {
            durationText.setText("00:00");
            currentTimeText.setText("00:00");
            seekBar.setValue(0);
        }
    }

    /**
     * Spinner and bottom controls are shown alternately; INVISIBLE keeps the controls' layout
     * space while loading.
     */
    public void setLoading(boolean loading) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
            bottomControl.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Both branches clear pending callbacks first. When playing, exactly one new chain starts, so
     * repeated calls never stack several once-per-second loops.
     */
    public void updatePlayButton() {
        if (playButton != null) {
            PlaybackQueue queue = PlaybackQueue.getInstance();
            boolean isPlaying = queue.isPlaying();
            playButton.setText(Html.fromHtml(getString(isPlaying ? R.string.icon_pause : R.string.icon_play)));
            if (!isPlaying)
                handler.removeCallbacksAndMessages(null);
            else {
                handler.removeCallbacksAndMessages(null);
                scheduleProgressUpdate();
            }
        }
    }


    /**
     * Forwards the change to the queue and suggestion pages (not lyrics) while the page list
     * exists, then updates the heart, which only changes when songId is the current track.
     */
    @Override
    public void onFavoriteChanged(String songId, boolean isFavorite) {
        super.onFavoriteChanged(songId, isFavorite);
        if (fragments != null && fragments.size() > 0) {
            if (currentQueueFragment != null)
                currentQueueFragment.onFavoriteChanged(songId, isFavorite);

            if (recommendationFragment != null)
                recommendationFragment.onFavoriteChanged(songId, isFavorite);

        }

        updateFavoriteIcon(songId, isFavorite);
    }

    /**
     * Ignores ids other than the current track, so changes to other songs leave the player's heart
     * as it is.
     */
    private void updateFavoriteIcon(String videoId, boolean isFavorite) {
        PlaybackQueue queue = PlaybackQueue.getInstance();
        boolean isCurrentTrack = queue.isCurrentTrack(videoId);
        if (favoriteButton != null
                && isCurrentTrack) {
            favoriteButton.setText(Html.fromHtml(getContext().getString(isFavorite ? R.string.icon_heart
                    : R.string.icon_heart_outline)));
            favoriteButton.setTextColor(getContext().getResources().getColor(isFavorite ? R.color.yellow_light : R.color.white));
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (fragments != null && fragments.size() > 0) {
            if (currentQueueFragment != null)
                currentQueueFragment.refresh();
            if (recommendationFragment != null)
                recommendationFragment.refresh();
        }
    }

    /**
     * Chooses add or remove from the track's own flag on the network executor. The flag is set
     * only in the completion callback, and the UI work, including the toast (add only) and the
     * broadcast, moves back to the UI thread.
     */
    private void toggleFavorite(final YTItemObject object) {
        if (object != null) {
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (!object.isFavorites()) {
                        LibraryManager.getInstance().addToListAsync(LibraryManager.LIST_FAVORITES, object, new Callback() {
                            @Override
                            public void onComplete() {
                                object.setFavorites(true);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        onFavoriteChanged(object.getId(), true);
                                        // The message template receives the track title and the
                                        // favorites list name.
                                        String message = String.format(activity.getString(R.string.format_add_song_to_playlist), object.getTitle(), activity.getResources().getString(R.string.title_my_favorite));
                                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                        broadcastFavorite(object.getId(), true);

                                    }
                                });
                            }
                        });
                    } else {
                        LibraryManager.getInstance().removeFavorite(object, new Callback() {
                            @Override
                            public void onComplete() {
                                object.setFavorites(false);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        onFavoriteChanged(object.getId(), false);
                                        broadcastFavorite(object.getId(), false);

                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Sends a package-scoped player broadcast carrying the favorite action, the song id and a type
     * of 7 for add or 8 for remove.
     */
    public void broadcastFavorite(String videoId, boolean isAdd) {
        Intent intent = new Intent(activity.getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
        intent.putExtra("action", activity.getPackageName() + ".action.ACTION_FAVORITE");
        intent.putExtra("KEY_SONG_ID", videoId);
        intent.putExtra("type", isAdd ? 7 : 8);
        activity.sendBroadcast(intent);
    }

    /**
     * Marks lyrics stale and reloads them only when the lyrics page is showing; otherwise
     * selecting its tab later calls loadData. For example, current item 2 equals the lyrics index
     * 2, so it reloads now.
     */
    public void refreshLyrics() {
        if (viewPager != null) {
            if (lyricsFragment != null) {
                lyricsFragment.setDataLoaded(false);
                int currentPosition = viewPager.getCurrentItem();
                int lyricsFragmentPosition = fragments.indexOf(lyricsFragment);
                if (currentPosition == lyricsFragmentPosition)
                    lyricsFragment.loadData();
            }
        }
    }

    /**
     * Same pattern for suggestions, which sit at index 1: the page is marked stale and is reloaded
     * only if it is the current page.
     */
    public void refreshRecommendation() {
        if (viewPager != null) {
            if (lyricsFragment != null) {
                recommendationFragment.setDataLoaded(false);
                int currentPosition = viewPager.getCurrentItem();
                int fragmentPosition = fragments.indexOf(recommendationFragment);
                if (currentPosition == fragmentPosition)
                    recommendationFragment.loadData();
            }
        }
    }

    /**
     * Refuses to play while offline or while the player is stopped, showing a toast instead.
     * Otherwise it selects the track before sending PLAY and marks suggestions stale without
     * reloading them now.
     */
    public void playSong(YTItemObject object) {
        if (activity != null) {

            if (!NetworkUtils.isOnline(activity))
                activity.showToastRes(R.string.info_lose_internet);
            else if (activity.playerManager.isStopped())
                activity.showToastRes(R.string.info_youtube_init);
            else {
                try {
                    activity.playerManager.selectTrack(object);
                    if (recommendationFragment != null)
                        recommendationFragment.setDataLoaded(false);
                    activity.sendFloatAction(".action.PLAY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The queue page is always marked stale and reloaded, suggestions only when asked, and lyrics
     * always go through refreshLyrics.
     */
    public void refreshFragments(boolean isRefreshSuggestion) {
        if (this.currentQueueFragment != null) {
            currentQueueFragment.setDataLoaded(false);
            currentQueueFragment.loadData();
        }
        if (isRefreshSuggestion)
            refreshRecommendation();

        refreshLyrics();

    }

    /**
     * Same offline and stopped checks as playSong; the list is copied first so later changes to
     * the caller's ArrayList do not change the player's tracks.
     */
    public void playList(ArrayList<YTItemObject> newList, YTItemObject object) {
        if (activity != null) {
            if (!NetworkUtils.isOnline(activity))
                activity.showToastRes(R.string.info_lose_internet);
            else if (activity.playerManager.isStopped())
                activity.showToastRes(R.string.info_youtube_init);
            else {
                try {
                    ArrayList<YTItemObject> copy = (ArrayList<YTItemObject>) newList.clone();
                    activity.playerManager.setTracks(copy);
                    activity.playerManager.selectTrack(object);
                    // The playlist is set before the PLAY action. After that all pages refresh,
                    // including suggestions.
                    refreshFragments(true);
                    activity.sendFloatAction(".action.PLAY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ==================================== Pop up Menu
    // ================================================

    private void initPopupMenu() {
        // Builds the bubble only while the guide flag is set; otherwise popupWindow stays null and
        // showPopup returns false. Closing the bubble dismisses it and opens the in-layout dialog
        // that can clear the flag.
        if (AppPreferences.isSaveModeGuideDue(activity)) {
            this.popupBubble = (BubbleLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.buble_popup_menu, null);
            this.popupWindow = BubblePopupHelper.create(activity, popupBubble);
            this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissPopup();
                }
            });

            TextView titleText = (TextView) this.popupBubble.findViewById(R.id.tv_title);
            titleText.setTypeface(activity.regularFont);

            this.popupBubble.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    showPopDialog();
                }
            });
        }
    }

    /**
     * Reached from the close button and again from the popup's own dismiss listener; the null
     * check makes the second call do nothing.
     */
    public void dismissPopup() {
        if (this.popupWindow != null) {
            // The popup is nulled before dismissing, so it can be shown only once per build. The
            // dismiss listener calls back in here and finds it already null.
            activity.sendFloatAction(".action.ACTION_DISMISS_WINDOW");
            PopupWindow popup = this.popupWindow;
            popupWindow = null;
            popup.dismiss();
        }
    }

    /**
     * Returns true without showing anything while playing, true when the bubble is shown, and
     * false when there is no bubble or anchor, or when an exception occurs. The bubble is placed
     * at the save-mode button's coordinates, shifted down by the medium image size.
     */
    public boolean showPopup() {
        try {
            Log.d(TAG, "========>isPlaying=" + PlaybackQueue.getInstance().isPlaying());
            if (PlaybackQueue.getInstance().isPlaying())
                return true;
            if (activity != null) {
                int xPos = activity.playerManager.getSaveModeButtonX();
                int yPos = activity.playerManager.getSaveModeButtonY();
                if (this.popupWindow != null && saveModeButton != null) {
                    this.popupWindow.showAtLocation(saveModeButton,
                            Gravity.NO_GRAVITY, xPos, yPos
                                    + getResources().getDimensionPixelOffset(R.dimen.size_img_medium));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
