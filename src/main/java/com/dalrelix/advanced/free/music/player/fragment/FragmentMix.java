/*
 * Builds the discovery grid from the library manager's top playlists and top artists. loadData
 * marks the page loaded and shows the spinner. On a background executor it uses the cached lists,
 * loading a list only when it is absent and the device is online, and joins categories then
 * artists. showTiles then picks, on the main thread, between an offline message, a server error or
 * a new adapter. isLoading reports whether the spinner is showing.
 */
package com.dalrelix.advanced.free.music.player.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import unnamed.MixCategoryAdapter;
import unnamed.NetworkUtils;

/**
 * Discovery tab: a two-column grid of tiles, one for each parent category of the list server (the
 * genre categories, then the top artists); a tile opens its category.
 */
public class FragmentMix extends DBFragment {

	public static final String TAG = FragmentMix.class.getSimpleName();

	private MainActivity activity;
	private RecyclerView recyclerView;
	private TextView noResultView;
	private CircularProgressBar progressBar;
	private MixCategoryAdapter mixAdapter;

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
		recyclerView.setHasFixedSize(false);
		// The adapter is set only after the tiles arrive, so the grid stays empty until then.
		recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
	}

	@Override
	public void loadData() {
		if (activity != null && !isDataLoaded()) {
			// The page is marked loaded before the background work starts, so a second call during
			// the load starts nothing.
			setDataLoaded(true);
			progressBar.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.GONE);
			AppExecutors.getInstance().getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					// The lists that the Top charts tab read are used when it already has them.
					ArrayList<CategoryModel> categories = activity.playlistManager.getTopPlaylists();
					// After a load the list is read again. If it is still null, it adds no tiles.
					if (categories == null && NetworkUtils.isOnline(activity)) {
						activity.playlistManager.loadTopPlaylists(activity);
						categories = activity.playlistManager.getTopPlaylists();
					}
					ArrayList<CategoryModel> artists = activity.playlistManager.getTopArtists();
					if (artists == null && NetworkUtils.isOnline(activity)) {
						activity.playlistManager.loadTopArtists(activity);
						artists = activity.playlistManager.getTopArtists();
					}
					// Categories come before artists in the grid. A null list is skipped, so one
					// list can be shown without the other.
					final ArrayList<CategoryModel> tiles = new ArrayList<>();
					if (categories != null) {
						tiles.addAll(categories);
					}
					if (artists != null) {
						tiles.addAll(artists);
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showTiles(tiles);
						}
					});
				}
			});
		}
	}

	private void showTiles(ArrayList<CategoryModel> tiles) {
		progressBar.setVisibility(View.GONE);
		// Connectivity is checked again when the tiles are shown, and offline wins even over
		// cached tiles: for example, cached lists with no connection give the lost-connection text
		// and no grid.
		if (!NetworkUtils.isOnline(activity)) {
			// Not loaded, so that the page loads again when the connection comes back.
			setDataLoaded(false);
			noResultView.setVisibility(View.VISIBLE);
			noResultView.setText(R.string.info_lose_internet);
		} else if (tiles.size() == 0) {
			noResultView.setVisibility(View.VISIBLE);
			noResultView.setText(R.string.info_server_error);
		} else {
			// Each successful load builds a new adapter, which replaces any earlier one.
			mixAdapter = new MixCategoryAdapter(activity, tiles, activity.boldFont, 2);
			mixAdapter.setOnMixClickListener(new MixCategoryAdapter.OnCategoryClickListener() {
				@Override
				public void onClick(CategoryModel mixModel) {
					activity.openCategory(mixModel);
				}
			});
			recyclerView.setAdapter(mixAdapter);
		}
	}

	@Override
	public boolean isLoading() {
		// The spinner is visible from the start of loadData until showTiles, so it serves as the
		// loading flag. Before setupViews this returns false.
		return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
	}
}
