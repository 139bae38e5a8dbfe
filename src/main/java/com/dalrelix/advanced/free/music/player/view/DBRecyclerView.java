package com.dalrelix.advanced.free.music.player.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's RecyclerView, named in layouts; it adds nothing to the support library's view.
 */
public class DBRecyclerView extends RecyclerView {

    public DBRecyclerView(Context context) {
        super(context);
    }

    public DBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
