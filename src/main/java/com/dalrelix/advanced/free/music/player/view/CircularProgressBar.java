/*
 * onDraw derives the arc from the clock on every frame and, while the view is shown, posts the
 * next frame, so the spin needs no animator and stops by itself once the view is hidden.
 * onVisibilityChanged restarts it by invalidating when the view becomes visible again. Sizes are
 * given in dp and scaled by the screen density.
 */
package com.dalrelix.advanced.free.music.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.dalrelix.advanced.free.music.player.R;

/**
 * An indeterminate spinner: an arc in the accent colour that turns once a second, redrawn frame
 * by frame for as long as the view is shown.
 */
@SuppressWarnings("deprecation")
public class CircularProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float strokeWidth;

    public CircularProgressBar(Context context) {
        super(context);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A 3 dp stroke, 6 px at density 2; onDraw also takes it off the circle's size so that the
        // stroke's outer half is not clipped.
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40 dp square; resolveSize lets an exact or tighter parent constraint win.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle fits the smaller padded side less one stroke: content of 80 by 100 px with a
        // 6 px stroke gives 74 px.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - strokeWidth;
        if (size <= 0) {
            return;
        }
        // Centres the square in the padded area along both axes.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        // One turn a second; the arc also grows and shrinks over two seconds.
        long time = SystemClock.uptimeMillis();
        // At 1250 ms on the clock, 250 ms into the second, the arc starts at 90 degrees.
        float start = (time % 1000) * 360f / 1000f;
        // Sweep ranges from 60 to 270 degrees: 0 ms into the 2000 ms cycle gives 60, and 1000 ms
        // gives sin(pi/2) = 1, so 270.
        float sweep = 60f + 210f * (float) Math.abs(Math.sin(Math.PI * (time % 2000) / 2000.0));
        canvas.drawArc(bounds, start, sweep, false, paint);
        // Frames are posted only while the view is shown, so a hidden spinner stops drawing.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
