/*
 * Runs a dimmed screen while playback continues. onCreate sets the player state to 5, shows the
 * current track title, and lowers the brightness to 30 percent after saving the previous system
 * value. Touching the overlay or leaving the app calls exitSaveMode. While the state is
 * still 5, that method restores the brightness, sets state 1, moves the floating player to the
 * right edge, opens MainActivity when there is no playlist, and finishes. Float events can also
 * end this screen (STOP) or refresh the title (ACTION_LOADING).
 */
package com.dalrelix.advanced.free.music.player;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

public class SaveModeActivity extends DBFragmentActivity {
    public static final String TAG = SaveModeActivity.class.getSimpleName();

    private TextView titleView;
    private RelativeLayout floatLayout;
    /**
     * Holds -1 when the system brightness could not be read, and exitSaveMode then skips
     * restoring it.
     */
    private int originalBrightness = -1;
    /**
     * The brightness mode read with the brightness, put back when it is restored.
     */
    private int originalBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
    /**
     * Set on the first focus change and never reset, so the float position update in
     * onWindowFocusChanged runs once per instance.
     */
    private boolean thumbPositionSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_mode);
        ((TextView) findViewById(R.id.tv_header)).setTypeface(boldFont);
        floatLayout = findViewById(R.id.layout_tube_float);
        ((TextView) findViewById(R.id.tv_info_save_mode)).setTypeface(regularFont);
        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(regularFont);
        // exitSaveMode acts only while the state is still 5, so this value must be set
        // before any touch or leave hint can arrive.
        playerManager.setPlayState(5);
        findViewById(R.id.img_touch).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event on the overlay is consumed and ends save mode; later events
                // are no-ops because the state is no longer 5.
                exitSaveMode();
                return true;
            }
        });
        registerPlayerReceiver();
        showCurrentTitle();
        backupAndSetBrightness(30);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sends the position only once, after the screen has really been shown
        if (!thumbPositionSent) {
            thumbPositionSent = true;
            // Window focus arrives after the first layout pass, so floatLayout's getX and getY
            // here give its laid-out position.
            updateThumbPosition(floatLayout.getX(), floatLayout.getY(), true);
        }
    }

    private void showCurrentTitle() {
        YTItemObject item = playerManager.getCurrentTrack();
        if (item != null) {
            titleView.setText(item.getTitle());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed and does nothing, so this screen is left only by a touch, a
        // leave hint or a STOP event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void backupAndSetBrightness(int percent) {
        try {
            originalBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            originalBrightnessMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, originalBrightnessMode);
        } catch (Exception e) {
            e.printStackTrace();
            originalBrightness = -1;
        }
        // Converts a percentage to the 0..255 system scale, for example 30 gives 255 * 30 / 100f =
        // 76.5, cast to 76.
        int brightness = (int) (255 * percent / 100f);
        applyBrightness(brightness);
    }

    private void applyBrightness(int brightness) {
        boolean fallbackToWindow = false;
        try {
            // Manual mode is written before the value so automatic brightness does not override
            // it; writing system settings can throw, for example without permission, which selects
            // the window fallback.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (Exception e) {
            e.printStackTrace();
            fallbackToWindow = true;
        }
        // Adjusts the activity's brightness when that failed, or on Android 4.4 and below.
        if (fallbackToWindow || Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            try {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                // Window brightness uses a 0..1 float and affects only this window, for example 76
                // / 255.0f is about 0.298.
                layoutParams.screenBrightness = brightness / 255.0f;
                getWindow().setAttributes(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void restoreBrightnessMode() {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, originalBrightnessMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exitSaveMode() {
        if (playerManager.getPlayState() == 5) {
            if (originalBrightness != -1) {
                applyBrightness(originalBrightness);
                restoreBrightnessMode();
            }
            playerManager.setPlayState(1);
            inForeground = false;
            // The x position is the screen width minus the float width minus the horizontal
            // margin, which puts the player against the right edge; the pos_youtube_player
            // dimension is passed as the y argument.
            float posX = getScreenWidth() - getResources().getDimensionPixelOffset(R.dimen.width_player_float) - getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            int posY = getResources().getDimensionPixelOffset(R.dimen.pos_youtube_player);
            updateThumbPosition(posX, posY, false);

            if (playlistManager.isBusy()) {
            } else {
                startActivity(new Intent(SaveModeActivity.this, MainActivity.class));
            }
            finish();
        }
    }


    @Override
    public synchronized void onFloatEvent(String youtubeId, String action, int type) {
        super.onFloatEvent(youtubeId, action, type);
        final String packageName = getPackageName();
        // Actions are prefixed with the package name and compared case-insensitively; STOP sets
        // state 0, so a later touch or leave hint does nothing.
        if (action.equalsIgnoreCase(packageName + ".action.STOP")) {
            inForeground = false;
            playerManager.setPlayState(0);
            if (originalBrightness != -1) {
                applyBrightness(originalBrightness);
                restoreBrightnessMode();
            }
            finish();
        } else if (action.equalsIgnoreCase(packageName + ".action.ACTION_LOADING")) {
            showCurrentTitle();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving with the home button also ends save mode and restores the saved brightness.
        exitSaveMode();
    }
}
