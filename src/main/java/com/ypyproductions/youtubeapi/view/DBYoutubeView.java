package com.ypyproductions.youtubeapi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import unnamed.HttpClient;
import unnamed.PlaybackQueue;

/**
 * A web view that loads the video service's player page and drives it through JavaScript
 * (loadVideo, playVideo, pauseVideo, seekTo); the page answers through the bridge object
 * "YoutubeBridge": ready, state (1 playing, 2 paused, 0 ended, 3 buffering), position and
 * duration in seconds, and the video's size.
 */
public class DBYoutubeView extends WebView {

    public interface OnInitYoutubeListener {
        void onInitialized();
    }

    public interface OnYoutubeStateListener {
        void onStateChanged(int state);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnInitYoutubeListener initListener;
    private OnYoutubeStateListener stateListener;
    private boolean prepared;
    private int state = -1;
    private double currentPos;
    private double duration;

    public DBYoutubeView(Context context) {
        super(context);
        init();
    }

    public DBYoutubeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DBYoutubeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(new Bridge(), "YoutubeBridge");
    }

    public void setOnInitYoutubeListener(OnInitYoutubeListener initListener) {
        this.initListener = initListener;
    }

    public void setOnYoutubeStateListener(OnYoutubeStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Loads the player page, where the server setting points it.
     */
    public void loadPlayerPage(String url) {
        prepared = false;
        loadUrl(HttpClient.redirect(url));
    }

    private void callPage(String script) {
        loadUrl("javascript:" + script);
    }

    public void loadVideo(String videoId, int startSeconds) {
        currentPos = 0;
        duration = 0;
        callPage("loadVideo('" + videoId.replace("'", "") + "', " + startSeconds + ")");
    }

    public void playVideo() {
        callPage("playVideo()");
    }

    public void pauseVideo() {
        callPage("pauseVideo()");
    }

    public void seekTo(int seconds) {
        callPage("seekTo(" + seconds + ")");
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getState() {
        return state;
    }

    public long getCurrentPos() {
        return (long) currentPos;
    }

    public long getDuration() {
        return (long) duration;
    }

    /**
     * Stops the page and forgets the listeners and the state; the view is not used after it.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        initListener = null;
        stateListener = null;
        prepared = false;
        state = -1;
        stopLoading();
        loadUrl("about:blank");
    }

    /**
     * The page's side of the bridge; its calls come on a thread of the web view and are handed to
     * the main thread.
     */
    private class Bridge {

        @JavascriptInterface
        public void onReady() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    prepared = true;
                    if (initListener != null) {
                        initListener.onInitialized();
                    }
                }
            });
        }

        @JavascriptInterface
        public void onStateChanged(final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    state = newState;
                    if (stateListener != null) {
                        stateListener.onStateChanged(newState);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onProgress(final double current, final double total) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    currentPos = current;
                    duration = total;
                }
            });
        }

        @JavascriptInterface
        public void onVideoSize(final int width, final int height) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PlaybackQueue.getInstance().setVideoSize(width, height);
                }
            });
        }
    }
}
