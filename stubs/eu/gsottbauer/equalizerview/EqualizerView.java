package eu.gsottbauer.equalizerview;

/*
 * Stand-in for EqualizerView of the EqualizerView library (eu.gsottbauer.equalizerview), which is
 * not served. Draws three vertical bars in the theme's accent colour; animateBars() makes each
 * bar rise and fall at its own pace, stopBars() ends that and leaves the bars low.
 */

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;

public class EqualizerView extends View {

    private static final long[] DURATIONS = {420, 310, 530};
    private static final float STOPPED_LEVEL = 0.3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[DURATIONS.length];
    private final ValueAnimator[] animators = new ValueAnimator[DURATIONS.length];
    private boolean animating;

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        paint.setColor(hasAccent ? value.data : Color.WHITE);
        Arrays.fill(levels, STOPPED_LEVEL);
    }

    public void animateBars() {
        animating = true;
        startAnimators();
    }

    public void stopBars() {
        animating = false;
        cancelAnimators();
        Arrays.fill(levels, STOPPED_LEVEL);
        invalidate();
    }

    private void startAnimators() {
        for (int i = 0; i < animators.length; i++) {
            if (animators[i] != null && animators[i].isRunning()) {
                continue;
            }
            final int bar = i;
            ValueAnimator animator = ValueAnimator.ofFloat(0.2f, 1f, 0.5f, 0.9f, 0.1f);
            animator.setDuration(DURATIONS[i] * 4);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    levels[bar] = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animators[i] = animator;
            animator.start();
        }
    }

    private void cancelAnimators() {
        for (int i = 0; i < animators.length; i++) {
            if (animators[i] != null) {
                animators[i].cancel();
                animators[i] = null;
            }
        }
    }

    // Off screen the bars pause; a row that comes back keeps animating if it was.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            startAnimators();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimators();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int count = levels.length;
        // Bars and gaps share the width: each bar is twice as wide as a gap.
        float unit = (getWidth() - left - getPaddingRight()) / (float) (3 * count - 1);
        for (int i = 0; i < count; i++) {
            float x = left + i * 3 * unit;
            float barTop = bottom - levels[i] * (bottom - top);
            canvas.drawRect(x, barTop, x + 2 * unit, bottom, paint);
        }
    }
}
