/*
 * getItemOffsets reserves the gap after each item, and onDraw paints the divider into that gap for
 * every attached child. Both skip the item that isLast reports as the adapter's last. With a null
 * divider no space is reserved and nothing is drawn.
 */
package com.dalrelix.advanced.free.music.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider between the items of a list or grid: under each item for a vertical orientation
 * (LinearLayoutManager.VERTICAL, 1) and to its right for a horizontal one (0). The last item gets
 * none. The divider's intrinsic height (vertical) or width (horizontal) is the gap it takes.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this.orientation = orientation;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first, so the last item and a null divider leave a zero gap.
        outRect.set(0, 0, 0, 0);
        if (divider == null || isLast(view, parent, state)) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Drawables without an intrinsic size report -1; this clamps it to 0.
            outRect.bottom = Math.max(divider.getIntrinsicHeight(), 0);
        } else {
            outRect.right = Math.max(divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0, n = parent.getChildCount(); i < n; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Placed past the bottom margin and shifted with the child's translation, so the
                // divider follows items while they animate.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the child's width only, not the list's padding.
                divider.setBounds(child.getLeft(), top, child.getRight(), top + Math.max(divider.getIntrinsicHeight(), 0));
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, child.getTop(), left + Math.max(divider.getIntrinsicWidth(), 0), child.getBottom());
            }
            divider.draw(canvas);
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position is never treated as last, so it still gets a divider;
        // the position is compared with the state's item count.
        return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
    }
}
