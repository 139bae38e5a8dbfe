/*
 * Hosts FragmentVideoPlayer and turns float events, which are action strings prefixed with the
 * package name, into updates of the fragment's UI, finishing the activity on a stop or finish
 * action. Creating it sets the play state to 3 and records the playlist busy flag, which is
 * restored after each pause. Leaving through a user navigation such as home clears that flag and
 * minimizes to a thumbnail. A one-second poll on the shared handler shows the save-mode guide once
 * the video size is known, and onDestroy and the stop actions cancel it.
 */
package com.dalrelix.advanced.free.music.player;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.dalrelix.advanced.free.music.player.fragment.FragmentVideoPlayer;

import unnamed.AppPreferences;
import unnamed.LibraryManager;

public class VideoPlayerActivity extends DBFragmentActivity {
    public static final String TAG = VideoPlayerActivity.class.getSimpleName();
    private FragmentVideoPlayer videoFragment;
    /**
     * Set by a stop or finish action and by onDestroy, so the guide poll no longer shows the
     * popup.
     */
    private boolean finishRequested;
    /**
     * Busy flag captured in onCreate after the possible reset, then written back to LibraryManager
     * in onResume after a pause.
     */
    private boolean restoreFlag;
    private boolean wasPaused;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        Log.e("DCM", "==========>VideoPlayerActivity=" + playerManager.getPlayState());
        // Play state 3 stands for this activity being shown. Coming from any other state resets
        // the busy flag and sends the show-detail action first. For example, entering with state 0
        // calls setBusy(false), so restoreFlag ends up false.
        if (playerManager.getPlayState() != 3) {
            playlistManager.setBusy(false);
            sendFloatAction(".action.ACTION_SHOW_DETAIL");
        }
        playerManager.setPlayState(3);
        restoreFlag = playlistManager.isBusy();
        videoFragment = (FragmentVideoPlayer) getSupportFragmentManager().findFragmentById(
                R.id.fragment_listen_music);
        registerPlayerReceiver();
        showSaveModeGuideWhenReady();
    }

    @Override
    public synchronized void onFloatEvent(String youtubeId, String action, int type) {
        super.onFloatEvent(youtubeId, action, type);
        String packageName = getPackageName();
        // PLAY is tested in a separate if, so a PLAY action also passes through the else-if chain
        // below, where no branch matches it. All comparisons ignore case.
        if (action.equalsIgnoreCase(packageName + ".action.PLAY")) {
            if (videoFragment != null) {
                videoFragment.setLoadingVisible(false);
                videoFragment.updatePlayButton();
                videoFragment.refresh();
            }
        }
        if (action.equalsIgnoreCase(packageName + ".action.ACTION_DISMISS_WINDOW")) {
            if (videoFragment != null) {
                videoFragment.dismissBubblePopup();
            }
        } else if (action.equalsIgnoreCase(packageName + ".action.ACTION_LOADING")) {
            if (videoFragment != null) {
                videoFragment.setLoadingVisible(true);
                videoFragment.updateCurrentSong();
            }
        } else if (action.equalsIgnoreCase(packageName + ".action.ACTION_TOGGLE_PLAY")) {
            if (videoFragment != null) {
                videoFragment.updatePlayButton();
            }
        } else if (action.equalsIgnoreCase(packageName + ".action.STOP")
                || action.equalsIgnoreCase(packageName + ".action.ACTION_FINISH_ACTIVITY")) {
            // The guide poll is cancelled before finishing and the play state goes back to 0, so
            // the next onCreate sees a state other than 3 and resets the busy flag.
            handler.removeCallbacksAndMessages(null);
            finishRequested = true;
            if (videoFragment != null) {
                videoFragment.dismissBubblePopup();
            }
            inForeground = false;
            playerManager.setPlayState(0);
            finish();
        } else if (action.equalsIgnoreCase(packageName + ".action.ACTION_COMPLETE")) {
            if (videoFragment != null) {
                videoFragment.resetProgress();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume that follows a pause restores the flag; the first resume after onCreate
        // leaves it as it is.
        if (wasPaused) {
            wasPaused = false;
            LibraryManager.getInstance().setBusy(restoreFlag);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.e("DCM", "=======>onUserLeaveHint=" + restoreFlag);
        // The busy flag is cleared before minimizing, while restoreFlag keeps the captured value
        // for the next resume.
        LibraryManager.getInstance().setBusy(false);
        minimizeToThumb();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Disable the back key
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tries to show the save-mode bubble popup: it retries every second until
     * the video size is known (not -1) and the popup shows. It does nothing unless the guide is
     * still due, and it stops once a finish is requested.
     */
    public void showSaveModeGuideWhenReady() {
        // A width or height of -1 means the size is not known yet. A check that fails, a false
        // result from showBubblePopup, or an exception schedules another try 1000 ms later; when
        // the popup shows, any pending retry is removed and the loop ends.
        if (AppPreferences.isSaveModeGuideDue(this)) {
            try {
                int videoWidth = playerManager.getVideoWidth();
                int videoHeight = playerManager.getVideoHeight();
                if (videoWidth != -1 && videoHeight != -1 && videoFragment != null && !finishRequested
                        && videoFragment.showBubblePopup()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSaveModeGuideWhenReady();
                }
            }, 1000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending guide retry so it cannot touch the fragment after destruction.
        handler.removeCallbacksAndMessages(null);
        finishRequested = true;
    }

    @Override
    public void onQueueChanged() {
        super.onQueueChanged();
        // The queue change may be reported off the main thread; runOnUiThread runs the refresh
        // directly on the UI thread, or posts it there otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoFragment != null) {
                    videoFragment.refreshTabs(false);
                }
            }
        });
    }
}
