/*
 * Inflates the about layout, takes both fonts from the host activity and fills the info text with
 * the app's name. It sets the app name and info views once in setupViews and loads nothing.
 */
package com.dalrelix.advanced.free.music.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.MainActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;

/**
 * The about page that the main screen's menu pushes over its container.
 */
public class FragmentAboutUs extends DBFragment {

	public static final String TAG = FragmentAboutUs.class.getSimpleName();

	@Override
	public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_about_us, container, false);
	}

	@Override
	public void setupViews() {
		// The cast requires the host to be MainActivity; any other host would throw here.
		MainActivity activity = (MainActivity) getActivity();
		TextView nameView = (TextView) rootView.findViewById(R.id.tv_app_name);
		nameView.setTypeface(activity.boldFont);
		TextView infoView = (TextView) rootView.findViewById(R.id.tv_info);
		infoView.setTypeface(activity.regularFont);
		// info_about_us is used as a format string whose argument is the app name.
		infoView.setText(String.format(getString(R.string.info_about_us), getString(R.string.app_name)));
	}
}
