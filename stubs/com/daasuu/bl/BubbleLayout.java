package com.daasuu.bl;

/*
 * Stand-in for BubbleLayout of the BubbleLayout library (com.daasuu.bl), which is not served. A
 * FrameLayout that draws a white speech bubble with rounded corners and an arrow on its top
 * edge, near the left, pointing up at what the popup is shown under. Its children sit inside the
 * bubble: the arrow's height is added to the top padding.
 */

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float arrowPosition;
    private final float cornerRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 16 * density;
        arrowHeight = 8 * density;
        arrowPosition = 16 * density;
        cornerRadius = 8 * density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) arrowHeight, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        body.set(0, arrowHeight, w, h);
        path.reset();
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
        // The arrow: a triangle whose base lies on the top edge and whose tip is at y = 0.
        float left = Math.min(arrowPosition, Math.max(0, w - arrowWidth));
        Path arrow = new Path();
        arrow.moveTo(left, arrowHeight);
        arrow.lineTo(left + arrowWidth / 2f, 0);
        arrow.lineTo(left + arrowWidth, arrowHeight);
        arrow.close();
        path.op(arrow, Path.Op.UNION);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
