/*
 * Base for a RelativeLayout that runs without an activity of its own. Each of its three
 * constructors stores the context and the shared PlaybackQueue, then calls the subclass's init(),
 * so init() can already use both. It consumes the back key and turns its release into
 * onBackPressed(). Work is posted to the main thread through one handler, and onDestroy() discards
 * whatever is still queued there.
 */
package com.ypyproductions.youtubeapi.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import unnamed.PlaybackQueue;

/**
 * A view that lives in a window of its own, over other apps, with no activity: it keeps the
 * context and the queue, builds itself in init() from every constructor, and takes the back key.
 */
public abstract class DBWindowFloatView extends RelativeLayout {
    protected Context context;
    protected PlaybackQueue playerManager;
    private boolean minimizePlayer;
    /**
     * Created before setup() runs, because this class's field initializers run right after super()
     * returns, so init() can already post through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DBWindowFloatView(Context context) {
        super(context);
        setup(context);
    }

    public DBWindowFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public DBWindowFloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * init() runs inside the superclass constructor, before the subclass's own field initializers,
     * so a subclass field that init() sets and that also has an initializer is reset afterwards.
     */
    private void setup(Context context) {
        this.context = context;
        playerManager = PlaybackQueue.getInstance();
        init();
    }

    public abstract void init();

    public boolean isMinimizePlayer() {
        return minimizePlayer;
    }

    public void setMinimizePlayer(boolean minimizePlayer) {
        this.minimizePlayer = minimizePlayer;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of back are consumed, so neither reaches the parent, and
        // onBackPressed() fires only once, on release.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onBackPressed() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * It always posts, even from the main thread, so the runnable runs later rather than inline;
     * onDestroy() cancels it if it has not run yet.
     */
    public void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void showToast(int messageId) {
        showToastMessage(context.getString(messageId));
    }

    public void showToastMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
