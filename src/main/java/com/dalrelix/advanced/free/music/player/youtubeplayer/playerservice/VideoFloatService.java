package com.dalrelix.advanced.free.music.player.youtubeplayer.playerservice;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.SaveModeActivity;
import com.dalrelix.advanced.free.music.player.VideoPlayerActivity;
import com.dalrelix.advanced.free.music.player.youtubeplayer.view.WindowPlayerView;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.io.InputStream;
import java.util.ArrayList;

import unnamed.BitmapUtils;
import unnamed.HttpUtils;
import unnamed.PlaybackQueue;
import unnamed.StringUtils;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailTask;

public class VideoFloatService extends Service {

    public final static String className = VideoFloatService.class.getSimpleName();

    private WindowManager windowManager;
    /**
     * Full-width portrait strip of height playerHeight at the top-left corner, used by
     * restorePlayer and when leaving full screen.
     */
    private WindowManager.LayoutParams mainLayoutParams;
    private WindowManager.LayoutParams fullScreenLayoutParams;
    /**
     * Its x and y hold the floating box's position; dragging and ACTION_UPDATE_THUMB_POS change
     * them, and the saver window's position is always derived from them.
     */
    private WindowManager.LayoutParams floatLayoutParams;
    private WindowManager.LayoutParams closeLayoutParams;
    private WindowManager.LayoutParams saverLayoutParams;
    /**
     * Anchored bottom-left and never given offsets, so this layout puts the player in the corner
     * itself.
     */
    private WindowManager.LayoutParams smallLayoutParams;
    private WindowPlayerView playerView;
    private View closeView;
    private View saverView;
    private RelativeLayout closeLayout;
    private LinearLayout saverLayout;

    /**
     * Measured once in onCreate and used as the bounds when dragging is clamped.
     */
    private int screenHeight, screenWidth;
    /**
     * A box whose bottom edge passes this line is stopped on release; for example, a 1920 px
     * screen and a 144 px row give 1776.
     */
    private int dragLimitY;
    private int floatWidth, floatHeight;
    private int saverHeight;
    private int playerHeight;

    private int rowHeight;

    /**
     * Shared queue singleton; its play state codes (1 to 5) are set here and read by the touch
     * handler.
     */
    private PlaybackQueue playerManager;
    /**
     * Written by the background thumbnail task and read by showNotification; recycled before each
     * reload and when the player stops.
     */
    private Bitmap thumbnail;
    private Notification notification;
    private ThumbnailTask thumbnailTask;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private PowerBroadcastOnOffReceiver powerReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        playerHeight = getResources().getDimensionPixelOffset(R.dimen.height_youtube_player);
        mainLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                playerHeight, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        mainLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Replaces the flags passed to the constructor, so this is the set that takes effect.
        mainLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        mainLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        fullScreenLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        // Applying this layout forces landscape, and FLAG_DIM_BEHIND darkens whatever is behind
        // the player.
        fullScreenLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        fullScreenLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        fullScreenLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

        mainLayoutParams.dimAmount = 1f;
        floatWidth = getResources().getDimensionPixelOffset(R.dimen.width_player_float);
        floatHeight = getResources().getDimensionPixelOffset(R.dimen.height_player_float);
        rowHeight = getResources().getDimensionPixelOffset(R.dimen.row_height_normal);
        floatLayoutParams = new WindowManager.LayoutParams(floatWidth,
                floatHeight, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        floatLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable, so keys go to the app underneath, and NOT_TOUCH_MODAL lets touches
        // outside the box reach other windows.
        floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

        saverHeight = getResources().getDimensionPixelOffset(R.dimen.size_img_medium);
        // Same width as the floating box so that the saver button lines up exactly under it.
        saverLayoutParams = new WindowManager.LayoutParams(floatWidth,
                saverHeight, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        saverLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        saverLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;


        int smallWidth = getResources().getDimensionPixelOffset(R.dimen.width_small_youtube_float);
        int smallHeight = getResources().getDimensionPixelOffset(R.dimen.height_small_youtube_float);
        smallLayoutParams = new WindowManager.LayoutParams(smallWidth,
                smallHeight, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        // Bottom-left gravity with x and y left at 0 pins this small layout to the corner.
        smallLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        smallLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;


        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        closeLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        // Not touchable, so the close strip is only a visual drop target; touches pass through it
        // and the release is judged by position alone.
        closeLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        closeLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // Anything lower than one row above the screen bottom counts as the drop zone for closing.
        dragLimitY = screenHeight - rowHeight;
        playerManager = PlaybackQueue.getInstance();
        registerPowerReceiver();
    }

    /**
     * The null check keeps repeated calls from registering the receiver twice; any failure is
     * logged and swallowed.
     */
    public void registerPowerReceiver() {
        try {
            if (powerReceiver == null) {
                powerReceiver = new PowerBroadcastOnOffReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                // Toggling recents is treated like closing system dialogs: both are sent to the
                // service as ACTION_THUMB.
                filter.addAction("com.android.systemui.recent.action.TOGGLE_RECENTS");
                registerReceiver(powerReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPlayer() {
        // On the first call it adds the overlays in order (hidden close strip, player at the
        // floating position, saver under it) and broadcasts a loading action; on later calls it
        // only loads the current track into the existing view.
        try {
            if (playerView == null) {
                addCloseView();
                playerView = new WindowPlayerView(this);
                playerView.setOnWindowPlayerListener(new WindowPlayerView.PlayerListener() {
                    @Override
                    public void onDismiss() {
                        exitImmersiveMode();
                        playerView.setMinimizePlayer(true);
                        windowManager.updateViewLayout(playerView, floatLayoutParams);
                        setSaverVisible(true);
                    }

                    @Override
                    public void onFullScreenToggled(boolean isFullScreen) {
                        // Starts from the portrait strip and only switches to the landscape
                        // layout, with immersive flags, when entering full screen.
                        WindowManager.LayoutParams params = mainLayoutParams;
                        if (isFullScreen) {
                            enterImmersiveMode();
                            params = fullScreenLayoutParams;
                        } else exitImmersiveMode();
                        windowManager.updateViewLayout(playerView, params);
                    }

                    @Override
                    public void onTouched() {
                        restorePlayer();
                    }

                    @Override
                    public void onReady() {
                        // Loading the thumbnail also posts the notification, both before and after
                        // the download.
                        loadThumbnail();
                    }
                });
                playerView.setMinimizePlayer(true);
                // Puts the box against the right edge less one margin; for example, a 1080 px
                // screen, a 480 px box and a 48 px margin give x = 552.
                floatLayoutParams.x = screenWidth - floatWidth - getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
                floatLayoutParams.y = getResources().getDimensionPixelOffset(R.dimen.pos_youtube_player);
                // The touch listener is attached before the view is added, so the first drag is
                // handled.
                setupTouchListener();
                windowManager.addView(playerView, floatLayoutParams);
                // The saver starts directly below the box: same x, y shifted down by floatHeight.
                saverLayoutParams.x = floatLayoutParams.x;
                saverLayoutParams.y = floatLayoutParams.y + floatHeight;
                addSaverView();
                sendPlayerBroadcast(".action.ACTION_LOADING");
            } else {
                // The player already exists, so the current queue track is loaded into it in
                // place.
                playerView.loadTrack(playerManager.getCurrentTrack(), false);
                exitImmersiveMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enterImmersiveMode() {
        if (playerView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void exitImmersiveMode() {
        if (playerView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Idempotent through the closeLayout null check; stopPlayer clears closeLayout, so the next
     * showPlayer adds the strip again.
     */
    private void addCloseView() {
        if (closeLayout == null) {
            closeView = LayoutInflater.from(this).inflate(R.layout.item_close, null);
            closeLayout = (RelativeLayout) closeView.findViewById(R.id.layout_close);
            windowManager.addView(closeView, closeLayoutParams);
            // The strip exists from the start but stays invisible until a drag begins.
            setCloseVisible(false, false);
        }
    }

    /**
     * Idempotent through the saverView null check; a tap on the button switches to save mode.
     */
    private void addSaverView() {
        if (saverView == null) {
            saverView = LayoutInflater.from(this).inflate(R.layout.item_battery_saver, null);
            saverLayout = (LinearLayout) saverView.findViewById(R.id.layout_saver_mode);
            saverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSaveMode();
                }
            });
            windowManager.addView(saverView, saverLayoutParams);

        }
    }

    /**
     * Showing re-derives the position from the floating box; hiding also moves the window to x =
     * -floatWidth, fully off the left edge.
     */
    private void setSaverVisible(final boolean visible) {
        if (saverLayout != null) {
            saverLayout.setAlpha(visible ? 1.0f : 0f);
            saverLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (visible) {
                updateSaverPosition();
            } else {
                saverLayoutParams.x = -floatWidth;
                windowManager.updateViewLayout(saverView, saverLayoutParams);
            }
        }
    }

    /**
     * isRedAlpha chooses the stronger red, which the drag handler passes while the box is past
     * dragLimitY, signalling that release will stop playback.
     */
    private void setCloseVisible(final boolean visible, final boolean isRedAlpha) {
        if (closeLayout != null) {
            closeLayout.setAlpha(visible ? 1.0f : 0f);
            closeLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            closeLayout.setBackgroundColor(getResources().getColor(isRedAlpha ? R.color.red_alpha_close : R.color.red_more_alpha_close));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        String pkg = getPackageName();
        if (!StringUtils.isEmpty(action)) {
            if (action.equals(pkg + ".action.PLAY")) {
                showPlayer();
            } else if (action.equals(pkg + ".action.ACTION_TOGGLE_PLAY")) {
                if (playerView != null) playerView.togglePlay();
            } else if (action.equals(pkg + ".action.ACTION_SHOW_DETAIL")) {
                if (playerView != null) {
                    // openDetailActivity sets play state 3 as well, so the detail screen always
                    // starts in that state.
                    playerManager.setPlayState(3);
                    openDetailActivity();
                }
            } else if (action.equals(pkg + ".action.ACTION_DETAIL_BOTTOM_SHEET")) {
                if (playerView != null) {
                    playerManager.setPlayState(2);
                    restorePlayer();
                }
            } else if (action.equals(pkg + ".action.ACTION_SCREEN_OFF")) {
                if (playerView != null) {
                    // Pauses the player and posts the notification in its error form, with the
                    // error title, the lock layout and only the stop button wired.
                    playerView.pauseForBackground();
                    showNotification(true);
                }
            } else if (action.equals(pkg + ".action.ACTION_DISMISS_WINDOW")) {
                if (playerView != null) playerView.autoHideControls();
            } else if (action.equals(pkg + ".action.ACTION_UPDATE_NOTIFICATION")) {
                if (playerView != null) showNotification(playerView.isPausedInBackground());
            } else if (action.equals(pkg + ".action.STOP")) {
                stopPlayer();
            } else if (action.equals(pkg + ".action.ACTION_THUMB")) {
                if (playerView != null) {
                    // Clears the minimized flag only when coming from another state, then forces
                    // state 1, removes the controls and brings the saver back.
                    int currentStatus = playerManager.getPlayState();
                    if (currentStatus != 1) {
                        playerView.setMinimizePlayer(false);
                    }
                    playerManager.setPlayState(1);
                    playerView.removeControlView();
                    setSaverVisible(true);
                }
            } else if (action.equals(pkg + ".action.ACTION_NEXT")) {
                if (playerView != null) playerView.playNext();
            } else if (action.equals(pkg + ".action.ACTION_PREVIOUS")) {
                if (playerView != null) playerView.playPrevious();
            } else if (action.equals(pkg + ".action.ACTION_GO_TO_SAVE_MODE")) {
                if (playerView != null) openSaveMode();
            } else if (action.equals(pkg + ".action.ACTION_PIVOT_BOTTOM")) {
                if (playerView != null) {
                    // State 4 makes the drag handler ignore touches, and the saver is hidden
                    // because the small corner box has no button under it.
                    playerManager.setPlayState(4);
                    playerView.setMinimizePlayer(true);
                    windowManager.updateViewLayout(playerView, smallLayoutParams);
                    setSaverVisible(false);
                }
            } else if (action.equals(pkg + ".action.ACTION_UPDATE_THUMB_POS")) {
                if (playerView != null) {
                    // -1 marks a missing extra, so both coordinates must be present; a real
                    // position of exactly -1 is ignored too.
                    float xPos = intent.getFloatExtra("posX", -1);
                    float yPos = intent.getFloatExtra("posY", -1);
                    boolean isSaveMode = intent.getBooleanExtra("save_mode", false);
                    if (xPos != -1 && yPos != -1) {
                        floatLayoutParams.x = (int) xPos;
                        floatLayoutParams.y = (int) yPos;
                        playerView.setMinimizePlayer(true);
                        windowManager.updateViewLayout(playerView, floatLayoutParams);
                        // When save_mode is true the box moves but the saver button stays hidden.
                        setSaverVisible(!isSaveMode);
                    }
                }
            } else if (action.equals(pkg + ".action.ACTION_ADD_TO_PLAYLIST")) {
                if (playerView != null) {
                    String id = intent.getStringExtra("value");
                    // The id is looked up in the queue; an unknown id leaves the playlist
                    // unchanged.
                    YTItemObject object = PlaybackQueue.getInstance().findTrackById(id);
                    if (object != null) {
                        playerView.addToPlaylist(object);
                    }
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Tears down in order: broadcasts STOP, removes the foreground notification, cancels the
     * thumbnail load, recycles the bitmap, removes every overlay, resets the queue and stops the
     * service.
     */
    public void stopPlayer() {
        sendPlayerBroadcast(".action.STOP");
        stopForeground(true);
        try {
            if (thumbnailTask != null) thumbnailTask.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recycleThumbnail();
        try {
            if (playerView != null) {
                // The window is removed synchronously before the view's own cleanup runs.
                windowManager.removeViewImmediate(playerView);
                playerView.onDestroy();
                // Clearing these references lets a later PLAY rebuild all overlays through
                // showPlayer.
                playerView = null;
            }
            if (closeLayout != null) {
                windowManager.removeViewImmediate(closeView);
                closeLayout = null;
            }
            if (saverView != null) {
                windowManager.removeViewImmediate(saverView);
                saverView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared queue is reset only after the windows are gone.
        playerManager.reset();
        stopSelf();
    }

    /**
     * The listener goes on the player's full-size touch image; its fields carry the anchor and the
     * moved flag from one event of a gesture to the next.
     */
    private void setupTouchListener() {
        if (playerView != null) {
            ImageView imageView = playerView.getImgTouchTotal();
            if (imageView != null) {
                imageView.setOnTouchListener(new View.OnTouchListener() {
                    private int startX;
                    private int startY;
                    private float touchX, touchY;
                    public boolean moved;

                    @Override
                    public boolean onTouch(View view, final MotionEvent event) {
                        // If the condition below fails, the final return true consumes the event
                        // without acting on it.
                        int state = playerManager.getPlayState();
                        // Dragging is only handled for the minimized player outside the web, save-mode and controller states
                        if (playerView.isMinimizePlayer() && state != 4
                                && state != 5 && state != 2) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_UP:
                                    // A tap needs total movement of 10 px or less on both axes and
                                    // no accepted move step; only then does it open the detail
                                    // screen.
                                    float deltaX = Math.abs(event.getRawX() - touchX);
                                    float deltaY = Math.abs(event.getRawY() - touchY);
                                    if (deltaX <= 10 && deltaY <= 10) {
                                        if (!moved) openDetailActivity();
                                    }
                                    // A release with the box past the drag limit stops everything;
                                    // otherwise only the close strip is hidden.
                                    if (isBelowDragLimit()) {
                                        stopPlayer();
                                    } else {
                                        setCloseVisible(false, false);
                                    }
                                    return true;
                                case MotionEvent.ACTION_DOWN:
                                    // Records where the box and the finger were when the gesture
                                    // started.
                                    startX = floatLayoutParams.x;
                                    startY = floatLayoutParams.y;
                                    touchX = event.getRawX();
                                    touchY = event.getRawY();
                                    moved = false;
                                    return true;
                                case MotionEvent.ACTION_MOVE:
                                    deltaX = event.getRawX() - touchX;
                                    deltaY = event.getRawY() - touchY;
                                    // Ignores jitter under 15 px; for example, with startX 552 and
                                    // a 100 px move right, x becomes 652, and because 652 + 480 ≥
                                    // 1080 it is clamped to 600.
                                    if (Math.abs(deltaX) >= 15 || Math.abs(deltaY) >= 15) {
                                        floatLayoutParams.x = (int) deltaX + startX;
                                        floatLayoutParams.y = (int) deltaY + startY;
                                        if (floatLayoutParams.x + floatWidth >= screenWidth) {
                                            floatLayoutParams.x = screenWidth - floatWidth;
                                        }
                                        if (floatLayoutParams.x <= 0) {
                                            floatLayoutParams.x = 0;
                                        }
                                        saverLayoutParams.x = floatLayoutParams.x;

                                        // Clamping reserves room for the saver under the box, so y
                                        // ≤ screenHeight - floatHeight - saverHeight; for example,
                                        // 1920 - 270 - 96 = 1554.
                                        if (floatLayoutParams.y + floatHeight + saverHeight >= screenHeight) {
                                            floatLayoutParams.y = screenHeight - floatHeight - saverHeight;
                                        }
                                        if (floatLayoutParams.y <= 0) {
                                            floatLayoutParams.y = 0;
                                        }
                                        saverLayoutParams.y = floatLayoutParams.y + floatHeight;
                                        windowManager.updateViewLayout(playerView, floatLayoutParams);
                                        windowManager.updateViewLayout(saverView, saverLayoutParams);
                                        // For example, with dragLimitY 1776 and floatHeight 270,
                                        // any y above 1506 turns the close strip to the stronger
                                        // red.
                                        boolean isBelowDragLimit = isBelowDragLimit();
                                        setCloseVisible(true, isBelowDragLimit);
                                        // The anchors move with each accepted step, so each delta,
                                        // and the 15 px threshold, count from the last step rather
                                        // than from the first touch.
                                        startX = floatLayoutParams.x;
                                        startY = floatLayoutParams.y;
                                        touchX = event.getRawX();
                                        touchY = event.getRawY();
                                        moved = true;
                                    }
                                    return true;
                                default:
                                    return false;
                            }
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Keeps the saver glued under the box after the box moves by any path other than a drag.
     */
    private void updateSaverPosition() {
        if (saverView != null) {
            saverLayoutParams.x = floatLayoutParams.x;
            saverLayoutParams.y = floatLayoutParams.y + floatHeight;
            windowManager.updateViewLayout(saverView, saverLayoutParams);
        }
    }

    /**
     * Assumes playerView exists; hides the saver, expands to the full-width strip at the top-left
     * corner and shows the controls.
     */
    private void restorePlayer() {
        setSaverVisible(false);
        playerView.setMinimizePlayer(false);
        mainLayoutParams.x = 0;
        mainLayoutParams.y = 0;
        windowManager.updateViewLayout(playerView, mainLayoutParams);
        playerView.showControlView();
    }

    private boolean isBelowDragLimit() {
        // Always false while the player is expanded, so the drop zone only applies to the floating
        // box.
        return playerView.isMinimizePlayer() && floatLayoutParams.y + floatHeight > dragLimitY;
    }

    /**
     * Frees the bitmap's memory; the null lets showNotification fall back to the default image.
     */
    private void recycleThumbnail() {
        try {
            if (thumbnail != null) {
                thumbnail.recycle();
                thumbnail = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (powerReceiver != null) {
                unregisterReceiver(powerReceiver);
                powerReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a notification at once with the default image, downloads the track artwork in the
     * background and posts again once the bitmap is ready.
     */
    private void loadThumbnail() {
        recycleThumbnail();
        final YTItemObject track = playerManager.getCurrentTrack();
        if (track != null) {
            thumbnailTask = new ThumbnailTask(new ThumbnailCallback() {
                @Override
                public void onPreExecute() {
                    showNotification(false);
                }

                @Override
                public void doInBackground() {
                    String url = track.getArtWorkUrl();
                    // A missing URL, a non-http URL, a null stream or any exception falls through
                    // to the bundled default drawable.
                    if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
                        try {
                            InputStream inputStream = HttpUtils.openStream(url);
                            if (inputStream != null) {
                                try {
                                    // The artwork is decoded at a reduced size bounded by 100 by
                                    // 100 to keep the notification bitmap small.
                                    thumbnail = BitmapUtils.decodeSampled(inputStream, 100, 100);
                                } finally {
                                    // The stream is closed even when decoding throws; the catch
                                    // then logs the error and the default drawable is used.
                                    inputStream.close();
                                }
                                // Returning here skips the fallback after a successful download.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rect_music_default);
                }

                @Override
                public void onPostExecute() {
                    try {
                        // The notification is reposted in the layout that matches whether the
                        // player is paused in the background.
                        if (playerView != null) showNotification(playerView.isPausedInBackground());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thumbnailTask.execute();
        }
    }

    /**
     * isError swaps the title to the error text and the layout to the lock variant, and wires only
     * the stop button; startForeground with id 1 replaces the previous notification on every call.
     */
    private void showNotification(boolean isError) {
        try {
            YTItemObject track = playerManager.getCurrentTrack();
            if (track != null) {
                Intent resultIntent = new Intent(this, VideoIntentReceiver.class);
                // Tapping the notification goes through VideoIntentReceiver, which starts this
                // service again with ACTION_SHOW_DETAIL.
                resultIntent.setAction(getPackageName() + ".action.ACTION_SHOW_DETAIL");
                // FLAG_CANCEL_CURRENT drops any earlier content intent so the new one is used.
                PendingIntent resultPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                String title = track.getTitle();
                if (isError) {
                    title = getString(R.string.info_youtube_error_notification);
                }
                notification = new Notification(R.drawable.ic_stat_onesignal_default, title, System.currentTimeMillis());
                RemoteViews remoteViews = new RemoteViews(getPackageName(), isError ? R.layout.item_small_notification_music_lock : R.layout.item_small_notification_music);
                // Parsed as HTML so that entities in track titles render as text.
                remoteViews.setTextViewText(R.id.tv_song, Html.fromHtml(title));
                try {
                    // A recycled bitmap can no longer be drawn, so it is treated like a missing
                    // one.
                    if (thumbnail == null || thumbnail.isRecycled()) {
                        remoteViews.setImageViewResource(R.id.img_play, R.drawable.ic_rect_music_default);
                    } else remoteViews.setImageViewBitmap(R.id.img_play, thumbnail);
                } catch (Exception e) {
                    e.printStackTrace();
                    remoteViews.setImageViewResource(R.id.img_play, R.drawable.ic_rect_music_default);
                }

                Intent stopIntent = new Intent(this, VideoIntentReceiver.class);
                stopIntent.setAction(getPackageName() + ".action.STOP");
                // These four PendingIntents share request code 100 but have different actions, so
                // each stays a separate intent.
                PendingIntent stopPendingIntent = PendingIntent.getBroadcast(VideoFloatService.this, 100, stopIntent, 0);
                remoteViews.setOnClickPendingIntent(R.id.btn_stop, stopPendingIntent);

                if (!isError) {
                    Intent nextIntent = new Intent(this, VideoIntentReceiver.class);
                    nextIntent.setAction(getPackageName() + ".action.ACTION_NEXT");
                    PendingIntent pendingIntentNext = PendingIntent.getBroadcast(VideoFloatService.this, 100, nextIntent, 0);
                    remoteViews.setOnClickPendingIntent(R.id.btn_next, pendingIntentNext);

                    Intent previousIntent = new Intent(this, VideoIntentReceiver.class);
                    previousIntent.setAction(getPackageName() + ".action.ACTION_PREVIOUS");
                    PendingIntent pendingIntentPrev = PendingIntent.getBroadcast(this, 100,
                            previousIntent, 0);
                    remoteViews.setOnClickPendingIntent(R.id.btn_prev, pendingIntentPrev);

                    Intent playIntent = new Intent(this, VideoIntentReceiver.class);
                    playIntent.setAction(getPackageName() + ".action.ACTION_TOGGLE_PLAY");
                    PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(this, 100, playIntent, 0);
                    remoteViews.setOnClickPendingIntent(R.id.btn_play, pendingIntentPlay);
                }
                boolean isPlaying = playerManager.isPlaying();
                // The play or pause icon follows the queue's playing flag and is set even in the
                // error layout.
                remoteViews.setImageViewResource(R.id.btn_play, isPlaying ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_arrow_white_36dp);
                notification.contentView = remoteViews;
                notification.contentIntent = resultPendingIntent;
                notification.priority = Notification.PRIORITY_MAX;
                // FLAG_NO_CLEAR stops the user from swiping the notification away while the
                // service runs in the foreground.
                notification.flags |= Notification.FLAG_NO_CLEAR;
                startForeground(1, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every player event goes out under the one action ACTION_BROADCAST_PLAYER, and the specific
     * action travels in the "action" extra with the package prefix.
     */
    private void sendPlayerBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
        intent.putExtra("action", getPackageName() + action);
        sendBroadcast(intent);
    }

    /**
     * Hides the saver, sets state 3, starts the detail activity in a new task with CLEAR_TOP, then
     * expands the overlay to the top strip.
     */
    private void openDetailActivity() {
        setSaverVisible(false);
        sendPlayerBroadcast(".action.ACTION_GO_TO_DETAIL");
        playerManager.setPlayState(3);
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A service has no task of its own, so NEW_TASK is needed to start an activity from here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if (playerView != null) {
            restorePlayer();
        }
    }

    /**
     * Sets state 5 (which disables dragging), removes the controls only when the player is
     * expanded, starts the save-mode activity, then broadcasts ACTION_FINISH_ACTIVITY.
     */
    private void openSaveMode() {
        try {
            setSaverVisible(false);
            sendPlayerBroadcast(".action.ACTION_GO_TO_DETAIL");
            playerManager.setPlayState(5);
            if (!playerView.isMinimizePlayer()) {
                playerView.removeControlView();
            }
            Intent intent = new Intent(this, SaveModeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            sendPlayerBroadcast(".action.ACTION_FINISH_ACTIVITY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns system broadcasts for screen on and off, closing system dialogs and toggling recents
     * into service commands.
     */
    public class PowerBroadcastOnOffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String action = intent.getAction();
                    if (!StringUtils.isEmpty(action)) {
                        if ((action.equals(Intent.ACTION_SCREEN_OFF))) {
                            sendServiceAction(context, ".action.ACTION_SCREEN_OFF");
                        } else if ((action.equals(Intent.ACTION_SCREEN_ON))) {
                            sendServiceAction(context, ".action.ACTION_SCREEN_ON");
                        } else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                            sendServiceAction(context, ".action.ACTION_THUMB");
                        } else if (action.equals("com.android.systemui.recent.action.TOGGLE_RECENTS")) {
                            sendServiceAction(context, ".action.ACTION_THUMB");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Starts the service only when the queue holds tracks, so these system events do nothing
         * while nothing is queued.
         */
        public void sendServiceAction(Context ctx, String action) {
            try {
                ArrayList<YTItemObject> playlist = PlaybackQueue.getInstance().getTracks();
                if (playlist != null && playlist.size() > 0) {
                    Intent in = new Intent(ctx, VideoFloatService.class);
                    in.setAction(ctx.getPackageName() + action);
                    ctx.startService(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
