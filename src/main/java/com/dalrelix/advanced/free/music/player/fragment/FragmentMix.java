package com.dalrelix.advanced.free.music.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;

// SKELETON: to be written (issue work in progress)
public class FragmentMix extends DBFragment {

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }

    @Override
    public void setupViews() {
    }
}
