package com.beloo.widget.chipslayoutmanager;

/*
 * Stand-in for ChipsLayoutManager of the ChipsLayoutManager library, which is not served. A
 * RecyclerView.LayoutManager that lays items ("chips") left to right in rows, starting a new row
 * when the next item does not fit in the width or the row already holds the maximum number of
 * views, and scrolls the rows vertically. Items are measured once per layout pass; only those
 * inside the visible height are attached.
 */

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /** Rows run horizontally (left to right) and follow each other downwards. */
    public static final int HORIZONTAL = 1;
    /** The free space at the end of a row is shared out to the row's views, widening them. */
    public static final int STRATEGY_FILL_VIEW = 2;

    private int childGravity = Gravity.TOP;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private IChildGravityResolver gravityResolver;
    private int orientation = HORIZONTAL;
    // 0: the views keep their own widths and the row's free space stays at its end.
    private int rowStrategy;
    private boolean withLastRow;

    // Bounds of every item (decorations and margins included) in content coordinates.
    private final List<Rect> itemBounds = new ArrayList<>();
    private final Rect insets = new Rect();
    private int contentHeight;
    private int scrollOffset;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && orientation == HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            itemBounds.clear();
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        measureRows(recycler, state.getItemCount());
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = Math.max(-scrollOffset, Math.min(dy, maxScroll() - scrollOffset));
        scrollOffset += delta;
        fill(recycler);
        return delta;
    }

    private void measureRows(RecyclerView.Recycler recycler, int count) {
        itemBounds.clear();
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        int top = getPaddingTop();
        int rowStart = 0;
        int rowWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Kept in the scrap, still bound, for fill() to take back.
            detachAndScrapView(child, recycler);

            int inRow = i - rowStart;
            if (inRow > 0 && (rowWidth + w > width || inRow >= maxViewsInRow)) {
                top = closeRow(rowStart, i, top, width - rowWidth, false);
                rowStart = i;
                rowWidth = 0;
            }
            itemBounds.add(new Rect(left + rowWidth, 0, left + rowWidth + w, h));
            rowWidth += w;
        }
        top = closeRow(rowStart, count, top, width - rowWidth, true);
        contentHeight = top + getPaddingBottom();
    }

    /** Places the row's items at top, widening them by the strategy; returns the next row's top. */
    private int closeRow(int start, int end, int top, int free, boolean last) {
        int rowHeight = 0;
        for (int i = start; i < end; i++) {
            rowHeight = Math.max(rowHeight, itemBounds.get(i).height());
        }
        boolean stretch = rowStrategy == STRATEGY_FILL_VIEW && (!last || withLastRow) && free > 0;
        int count = end - start;
        int shift = 0;
        for (int i = start; i < end; i++) {
            Rect r = itemBounds.get(i);
            int extra = stretch ? free / count + (i - start < free % count ? 1 : 0) : 0;
            int h = r.height();
            int y = top + verticalOffset(i, rowHeight - h);
            r.set(r.left + shift, y, r.right + shift + extra, y + h);
            shift += extra;
        }
        return top + rowHeight;
    }

    /**
     * The item's place in the row's height: the vertical part of its gravity from the resolver,
     * or of the child gravity when the resolver gives none.
     */
    private int verticalOffset(int position, int space) {
        int gravity = gravityResolver != null ? gravityResolver.getItemGravity(position) : childGravity;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == 0) {
            vertical = childGravity & Gravity.VERTICAL_GRAVITY_MASK;
        }
        if (vertical == Gravity.BOTTOM) {
            return space;
        }
        if (vertical == Gravity.CENTER_VERTICAL) {
            return space / 2;
        }
        return 0;
    }

    /** Attaches and lays out the items inside the visible height, recycling the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int visibleTop = scrollOffset;
        int visibleBottom = scrollOffset + visibleHeight();
        for (int i = 0; i < itemBounds.size(); i++) {
            Rect r = itemBounds.get(i);
            if (r.bottom <= visibleTop || r.top >= visibleBottom) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            calculateItemDecorationsForChild(child, insets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = r.width() - lp.leftMargin - lp.rightMargin - insets.left - insets.right;
            int h = r.height() - lp.topMargin - lp.bottomMargin - insets.top - insets.bottom;
            child.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            layoutDecoratedWithMargins(child, r.left, r.top - scrollOffset, r.right, r.bottom - scrollOffset);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    // With an unspecified height (wrap_content inside a scrolling parent) every row is shown.
    private int visibleHeight() {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? contentHeight : getHeight();
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - visibleHeight());
    }

    public static class Builder {

        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        public Builder setChildGravity(int gravity) {
            manager.childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            manager.scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int maxViewsInRow) {
            manager.maxViewsInRow = maxViewsInRow;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            manager.gravityResolver = resolver;
            return this;
        }

        public Builder setOrientation(int orientation) {
            manager.orientation = orientation;
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            manager.rowStrategy = strategy;
            return this;
        }

        /** Whether the row strategy also applies to the last row. */
        public Builder withLastRow(boolean withLastRow) {
            manager.withLastRow = withLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }
}
