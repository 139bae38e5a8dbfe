/*
 * Shows the home grid of playlist categories, with an optional horizontal header strip of
 * top-artist entries. loadData runs once per data-loaded flag on a background executor: it reads
 * the activity's cached top playlists and artists, fetches them when missing and online, flattens
 * each category followed by up to 12 of its children, and hands both lists to showCategories on
 * the UI thread. showCategories chooses among an offline message, a server-error message and the
 * list, and adds the header only when artist entries exist.
 */
package com.dalrelix.advanced.free.music.player.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.dalrelix.advanced.free.music.player.view.DBRecyclerView;

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.CategoryListAdapter;
import unnamed.LocaleCodes;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.TopCategoryAdapter;

public class FragmentHome extends DBFragment implements LocaleCodes {
	public static final String TAG = FragmentHome.class.getSimpleName();

	private MainActivity activity;
	private RecyclerView listView;
	private TextView noResultText;
	private CircularProgressBar progressBar;
	private int itemWidth;
	private View headerView;
	private DBRecyclerView topList;
	private TopCategoryAdapter topAdapter;
	private CategoryListAdapter categoryAdapter;

	private Handler handler;

	public FragmentHome() {
		handler = new Handler();

	}

	@Override
	public View createRootView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		return view;
	}

	@Override
	public void setupViews() {
		activity = (MainActivity) getActivity();
		listView = (RecyclerView) rootView.findViewById(R.id.list_datas);
		int margin = activity.getResources().getDimensionPixelOffset(
				R.dimen.dialog_margin);
		// Width for three items with four margins: a 1080 px screen with 24 px margins gives (1080
		// − 96) / 3 = 328. The value is passed to the top-strip adapter.
		itemWidth = (activity.getScreenWidth() - 4 * margin) / 3;
		noResultText = (TextView) rootView.findViewById(R.id.tv_no_result);
		progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar1);
		initGridLayout();
		initHeader();

		// Loads only when visible; otherwise onUserVisible starts the load later.
		if (isUserVisible())
			loadData();

	}

	/**
	 * The header view is inflated once and reused by each header adapter; a drawable failure is
	 * logged and a null divider is passed on.
	 */
	private void initHeader() {
		this.headerView = LayoutInflater.from(activity).inflate(
				R.layout.item_header_top_category, null);
		topList = (DBRecyclerView) this.headerView.findViewById(R.id.list_top_datas);
		Drawable divider = null;
		try {
			divider = activity.getResources().getDrawable(R.drawable.alpha_divider_hori);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.setupHorizontalList(topList, divider);

	}

	private void initGridLayout() {

		listView.setHasFixedSize(false);
		// Two columns; the span lookup gives the whole row to the types named below, so these
		// items sit alone across both columns.
		GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
		listView.setLayoutManager(layoutManager);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int viewType = categoryAdapter.getItemViewType(position);
				// view types -1 and 1 take the whole row
				switch (viewType) {
					case -1:
					case 1:
						return 2;
					default:
						return 1;
				}

			}
		});
	}

	@Override
	public void loadData() {
		if (activity != null && !isDataLoaded()) {
			// The flag is set before the background work, so repeated calls cannot start a second
			// load.
			setDataLoaded(true);
			progressBar.setVisibility(View.VISIBLE);
			noResultText.setVisibility(View.GONE);
			AppExecutors.getInstance().getExecutor()
					.execute(new Runnable() {
						@Override
						public void run() {
							ArrayList<CategoryModel> flatList = null;
							ArrayList<CategoryModel> categories = activity.playlistManager.getTopPlaylists();
							// Only fetches when nothing is cached and the device is online; the
							// list is then re-read from the cache.
							if (categories == null && NetworkUtils.isOnline(activity)) {
								activity.playlistManager.loadTopPlaylists(activity);
								categories = activity.playlistManager.getTopPlaylists();
							}
							if (categories != null && categories.size() > 0) {
								flatList = new ArrayList<>();
								for (CategoryModel categoryModel : categories) {
									flatList.add(categoryModel);
									ArrayList<CategoryModel> listChilds = categoryModel.getListChilds();
									// Caps the children: a category with 20 children adds the
									// parent and then its first 12.
									if (listChilds != null && listChilds.size() > 0)
										flatList.addAll(listChilds.subList(0, Math.min(12, listChilds.size())));
								}
							}

							// top artist
							ArrayList<CategoryModel> topCategories =activity.playlistManager.getTopArtists();
							if(topCategories == null && NetworkUtils.isOnline(activity)) {
								activity.playlistManager.loadTopArtists(activity);
								topCategories =activity.playlistManager.getTopArtists();
							}
							if(topCategories != null && topCategories.size() > 0) {
								// Only the first artist category's children go into the strip; an
								// empty or null result gives no strip.
								CategoryModel artist = topCategories.get(0);
								topCategories = artist.getListChilds();
							}
							else topCategories = null;


							// Final copies let the UI-thread runnable capture the results.
							final ArrayList<CategoryModel> finalFlatList = flatList;
							final ArrayList<CategoryModel> finalTopCategories = topCategories;
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showCategories(finalFlatList, finalTopCategories);
								}
							});

						}
					});
		}
	}

	public void showTopCategories(ArrayList<CategoryModel> list) {
		try {
			this.topAdapter = new TopCategoryAdapter(activity, list,
					activity.boldFont, itemWidth);
			this.topList.setAdapter(this.topAdapter);
			topAdapter.setOnCategoryClickListener(new TopCategoryAdapter.CategoryClickListener() {
				@Override
				public void onClick(CategoryModel categoryModel) {
					activity.openCategory(categoryModel);
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showCategories(ArrayList<CategoryModel> list, ArrayList<CategoryModel> listTop) {
		progressBar.setVisibility(View.GONE);
		// Being offline takes priority over an empty list, so the user sees the connection message
		// rather than a server error; cached categories still show offline.
		if ((list == null || list.size() <= 0) && !NetworkUtils.isOnline(activity)) {
			// Clearing the flag lets a later loadData retry; the server-error branch leaves the
			// flag set.
			setDataLoaded(false);
			noResultText.setVisibility(View.VISIBLE);
			noResultText.setText(R.string.info_lose_internet);
		} else if (list == null || list.size() <= 0) {
			noResultText.setVisibility(View.VISIBLE);
			noResultText.setText(R.string.info_server_error);
		} else {
			// The header-carrying adapter is used only when there are top entries, so the strip
			// never appears empty.
			boolean showTop = (listTop != null && listTop.size() > 0);
			if(showTop) {
				categoryAdapter = new CategoryListAdapter(activity, list, headerView, activity.boldFont, activity.regularFont);
				showTopCategories(listTop);
			}  else
				categoryAdapter = new CategoryListAdapter(activity, list, activity.boldFont, activity.regularFont);


			listView.setAdapter(categoryAdapter);
			categoryAdapter.setOnCategoryClickListener(new CategoryListAdapter.CategoryClickListener() {
				@Override
				public void onClick(CategoryModel categoryModel) {
					Logger.log(TAG, "======>isParent=" + categoryModel.isParent());
					activity.openCategory(categoryModel);
				}
			});
		}
	}

	@Override
	public boolean isLoading() {
		// Treats a visible spinner as an active load.
		return this.progressBar != null
				&& this.progressBar.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onUserVisible(boolean isVisibleToUser) {
		super.onUserVisible(isVisibleToUser);
		// Reloads whenever no adapter has been built yet, clearing the flag first so loadData runs
		// even after a failed or unfinished earlier load.
		if (isVisibleToUser && activity != null) {
			if (categoryAdapter == null) {
				setDataLoaded(false);
				loadData();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
}
