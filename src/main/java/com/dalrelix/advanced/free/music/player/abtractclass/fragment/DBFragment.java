package com.dalrelix.advanced.free.music.player.abtractclass.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every fragment: it makes the root view with createRootView, then runs setupViews. A
 * page loads its data with loadData, which marks it loaded; a page marked first in its tab loads
 * once its views are set up, and the others when their tab is shown.
 */
public abstract class DBFragment extends Fragment {
    protected View rootView;
    private boolean dataLoaded;
    private boolean firstInTab;

    public abstract View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void setupViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        if (firstInTab) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            onUserVisible(isVisibleToUser);
        }
    }

    public boolean isUserVisible() {
        return getUserVisibleHint();
    }

    /**
     * Told when a page of a pager comes into view or leaves it.
     */
    public void onUserVisible(boolean isVisibleToUser) {
    }

    public void setFirstInTab(boolean firstInTab) {
        this.firstInTab = firstInTab;
    }

    /**
     * Loads the page's data; pages guard it with isDataLoaded.
     */
    public void loadData() {
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * The page's tab was selected.
     */
    public void onPageShown() {
        loadData();
    }

    /**
     * A page that has not loaded tries again when the connection comes back.
     */
    public void onNetworkChanged(boolean isConnected) {
        if (isConnected && !isDataLoaded() && !isLoading()) {
            loadData();
        }
    }

    /**
     * True when the fragment took the back key itself.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * A track's favourite flag changed somewhere in the program.
     */
    public void onFavoriteChanged(String id, boolean isFavorite) {
    }

    /**
     * Redraws the page's lists from the data they hold.
     */
    public void refreshAdapters() {
    }

    /**
     * Brings the page up to date with the player.
     */
    public void refresh() {
    }
}
