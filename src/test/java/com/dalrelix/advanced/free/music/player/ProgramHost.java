package com.dalrelix.advanced.free.music.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.dalrelix.advanced.free.music.player.youtubeplayer.playerservice.VideoFloatService;

import unnamed.LibraryManager;
import unnamed.PlaybackQueue;
import unnamed.StandInServerRule;

/**
 * Does the host's part for the program under Robolectric: the stand-in server and the setting
 * that points the program at it, a device with storage, the storage permission and the overlay
 * permission granted, and Android's part of starting the activities that the program starts.
 */
public class ProgramHost extends StandInServerRule {

    private VideoFloatService service;

    @Override
    protected void before() throws Exception {
        super.before();
        // Frames wait for the clock, as on a device: by default each frame that a view asks for
        // moves the clock on and runs at once, so a running marquee kept every idle going.
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        LibraryManager.getInstance().release();
        PlaybackQueue.getInstance().reset();
    }

    /**
     * Starts an activity as Android does and lets it settle.
     */
    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        settle(500);
        return controller.get();
    }

    /**
     * Starts the activity that the given one asked for last, or returns null when it asked for none.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(next, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main thread's work for that long, its clock running with the program's threads.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts that are shown on the activity's screen, in layout order.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the activity's screen into a PNG file.
     */
    public static void saveScreen(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Android's part: each service start that the program asked for reaches the player service.
     */
    public void deliverToService() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(VideoFloatService.class, intent).create().get();
            }
            service.onStartCommand(intent, 0, 0);
            settle(50);
        }
    }

    public VideoFloatService getService() {
        return service;
    }

    /**
     * The player page's part, which no page script does under Robolectric: a call of the bridge,
     * as the page makes it.
     */
    public void page(String call, Object... args) throws Exception {
        Object bridge = shadowOf((WebView) PlaybackQueue.getInstance().getPlayerView())
                .getJavascriptInterface("YoutubeBridge");
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(call)) {
                method.setAccessible(true);
                method.invoke(bridge, args);
            }
        }
        settle(100);
        deliverToService();
    }

    /**
     * The page has loaded, then plays the video that it was told to load.
     */
    public void pagePlays() throws Exception {
        page("onReady");
        page("onStateChanged", 3);
        page("onVideoSize", 640, 360);
        page("onProgress", 0.0, 215.0);
        page("onStateChanged", 1);
    }

    /**
     * What the program last told the page.
     */
    public String pageCall() {
        return shadowOf((WebView) PlaybackQueue.getInstance().getPlayerView()).getLastLoadedUrl();
    }
}
