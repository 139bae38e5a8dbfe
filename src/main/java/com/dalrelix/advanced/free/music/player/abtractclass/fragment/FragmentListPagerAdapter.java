package com.dalrelix.advanced.free.music.player.abtractclass.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments; the count and positions come straight from that
 * list, so it must not change while the pager is in use.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public static final String TAG = FragmentListPagerAdapter.class.getSimpleName();
    private ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The base method is not called; the fragment's view is just removed from the container, and an
     * exception from an unexpected container or item type is caught and printed.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        try {
            ((ViewPager) container).removeView(((Fragment) object).getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
