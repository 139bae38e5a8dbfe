/*
 * Lists the child categories of the category the playlist manager has marked as selected.
 * setupViews reads that selection once and calls loadData only when it is present. loadData runs
 * at most once per loaded flag. It first fills info for children that report zero videos on a
 * background executor while online, then calls showCategories on the UI thread. Offline, the
 * loaded flag is cleared and a lost-connection message shown. A null or empty child list shows a
 * server-error message, and tapping a category opens it through the activity.
 */
package com.dalrelix.advanced.free.music.player.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.MainActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.model.CategoryModel;
import com.dalrelix.advanced.free.music.player.view.CircularProgressBar;

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.CategoryAdapter;
import unnamed.LocaleCodes;
import unnamed.NetworkUtils;
import unnamed.RemoteListLoader;

public class FragmentSeeMore extends DBFragment implements LocaleCodes {

	public static final String TAG = FragmentSeeMore.class.getSimpleName();
	
	private MainActivity activity;
	private RecyclerView recyclerView;
	private TextView noResultView;
	/**
	 * Set only in setupViews; loadData dereferences it without a null check, so it must be set
	 * before loadData runs.
	 */
	private CategoryModel category;
	private CategoryAdapter categoryAdapter;
	private CircularProgressBar progressBar;
	
	@Override
	public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list_datas, container, false);
	}
	
	@Override
	public void setupViews() {
		activity = (MainActivity) getActivity();
		recyclerView = (RecyclerView) rootView.findViewById(R.id.list_datas);
		noResultView = (TextView) rootView.findViewById(R.id.tv_no_result);
		progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar1);
		activity.setUpRecyclerView(recyclerView, null);
		
		category = activity.playlistManager.getSelectedCategory();
		
		if (category != null) {
			loadData();
		}
	}

	@Override
	public void loadData() {
		if (activity != null && !isDataLoaded()) {
			setDataLoaded(true);
			progressBar.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.GONE);
			
			AppExecutors.getInstance()
					.getExecutor()
					.execute(new Runnable() {
				
				@Override
				public void run() {
					final ArrayList<CategoryModel> categories = category.getListChilds();
					
					if (categories != null && categories.size() > 0) {
						for (CategoryModel c : categories) {
							// Connectivity is checked for each child, so losing the connection
							// partway through stops the remaining fills.
							if (c.getNumberVideo() == 0 && NetworkUtils.isOnline(activity)) {
								RemoteListLoader.fillPlaylistInfo(activity, c, true);
							}
						}
					}
					
					// The same category objects are handed to the UI thread, where the adapter is
					// built.
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							showCategories(categories);
						}
					});
				}
			});
		}
	}

	public void showCategories(ArrayList<CategoryModel> categories) {
		progressBar.setVisibility(View.GONE);
		
		// Connectivity is checked again on the UI thread; when offline, fetched categories are not
		// shown either.
		if (!NetworkUtils.isOnline(activity)) {
			// Clearing the flag lets a later loadData call fetch again.
			setDataLoaded(false);
			noResultView.setVisibility(View.VISIBLE);
			noResultView.setText(R.string.info_lose_internet);
		} else {
			if (categories != null && categories.size() > 0) {
				categoryAdapter = new CategoryAdapter(activity, categories, activity.regularFont);
				recyclerView.setAdapter(categoryAdapter);
				categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
					
					@Override
					public void onClick(CategoryModel category) {
						activity.openCategory(category);
					}
				});
			} else {
				noResultView.setVisibility(View.VISIBLE);
				noResultView.setText(R.string.info_server_error);
			}
		}
	}
}
