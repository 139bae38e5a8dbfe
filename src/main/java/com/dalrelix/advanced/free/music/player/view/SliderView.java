/*
 * Values run from 0 to max, and max is at least 1. The track is inset by padding plus the thumb
 * radius on each side, so the thumb never overhangs. calculate sets the track ends and centre line
 * from the view's size, either on a size change or lazily when reCalculate is set, and onDraw and
 * moveTo both check that flag first. Touch turns the finger's x into a value by its fraction along
 * the track.
 */
package com.dalrelix.advanced.free.music.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrelix.advanced.free.music.player.R;

/**
 * A horizontal seek bar: a track, the part up to the value in the process colour, and a round
 * thumb. Touching or dragging moves the value; the listener gets the value when the finger is
 * lifted. While the finger is down, values set from outside are ignored so that playback
 * progress does not pull the thumb away.
 */
@SuppressWarnings("deprecation")
public class SliderView extends View {

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint processPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never below 1, so the division in onDraw is never by zero.
     */
    private int max = 100;
    private int value;
    private float thumbRadius;
    private float trackLeft;
    private float trackRight;
    private float centerY;
    /**
     * Starts true, so a draw or touch before onSizeChanged still sets the track ends.
     */
    private boolean reCalculate = true;
    private boolean dragging;
    private OnValueChangedListener listener;

    public SliderView(Context context) {
        super(context);
        init();
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 7 * density;
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.argb(90, 255, 255, 255));
        processPaint.setStrokeWidth(3 * density);
        processPaint.setStrokeCap(Paint.Cap.ROUND);
        processPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    public void setMax(int max) {
        // A max of 0 or less becomes 1, and the value is cut to the new max: value 80 with
        // setMax(50) becomes 50.
        this.max = Math.max(max, 1);
        value = Math.min(value, this.max);
        invalidate();
    }

    public void setValue(int value) {
        if (!dragging) {
            // Clamped to 0..max; during a drag the call is dropped, not queued, so the first
            // update after the finger lifts sets the value.
            this.value = Math.max(0, Math.min(value, max));
            invalidate();
        }
    }

    public void setProcessColor(int color) {
        processPaint.setColor(color);
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the track to be measured again on the next layout and draw, for example after the
     * view's width changed with the screen orientation.
     */
    public void setOnReCalculate(boolean reCalculate) {
        this.reCalculate = reCalculate;
        if (reCalculate) {
            // requestLayout measures the view again, and the flag makes the next draw or touch run
            // calculate with the new size.
            requestLayout();
            invalidate();
        }
    }

    private void calculate() {
        trackLeft = getPaddingLeft() + thumbRadius;
        // Held at no less than trackLeft, so a view narrower than its padding plus two thumb radii
        // gets a zero-length track rather than a reversed one.
        trackRight = Math.max(trackLeft, getWidth() - getPaddingRight() - thumbRadius);
        centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        reCalculate = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (200 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (24 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (reCalculate) {
            calculate();
        }
        // Track from 20 to 220 px with value 25 of 100 gives x = 20 + 200 * 25 / 100 = 70.
        float x = trackLeft + (trackRight - trackLeft) * value / max;
        canvas.drawLine(trackLeft, centerY, trackRight, centerY, trackPaint);
        canvas.drawLine(trackLeft, centerY, x, centerY, processPaint);
        canvas.drawCircle(x, centerY, thumbRadius, processPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (getParent() != null) {
                    // Keeps a parent such as a pager or list from taking the drag as a swipe or
                    // scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                // The lift position is applied before the listener runs, so the listener gets the
                // final value.
                moveTo(event.getX());
                dragging = false;
                if (listener != null) {
                    listener.onValueChanged(value);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // On cancel the value stays where the drag left it, and the listener is not
                // called.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        if (reCalculate) {
            calculate();
        }
        float width = trackRight - trackLeft;
        // A zero-width track maps every touch to 0.
        float fraction = width > 0 ? (x - trackLeft) / width : 0f;
        // The fraction is clamped to 0..1 and then rounded: with max 100, a touch 30% along the
        // track gives 30, and a touch beyond either end gives 0 or max.
        value = Math.round(Math.max(0f, Math.min(1f, fraction)) * max);
        invalidate();
    }
}
