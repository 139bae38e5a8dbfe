/*
 * Builds a two-column grid of themes from the playlist manager's gradient colors. setupViews
 * computes the cell width and sets up the grid. loadData, at most once per loaded flag, starts a
 * forced fetch, and the refresh button starts an unforced one. The fetch wraps each ColorModel in
 * a ThemeModel on a background executor, then posts the list to showThemes, which does nothing
 * after onDestroy. A tap stores six colors in preferences, redraws the grid and asks the activity
 * to update its theme.
 */
package com.dalrelix.advanced.free.music.player.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.MainActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.model.ThemeModel;
import com.dalrelix.advanced.free.music.player.view.CircularProgressBar;
import com.dalrelix.advanced.free.music.player.view.DividerItemDecoration;

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.AppPreferences;
import unnamed.ColorModel;
import unnamed.GradientColors;
import unnamed.LocaleCodes;
import unnamed.ThemeAdapter;

/**
 * Grid of gradient themes; tapping one stores its colors in preferences and re-themes the
 * activity.
 */
public class FragmentThemes extends DBFragment implements View.OnClickListener, LocaleCodes {

	public static final String TAG = FragmentThemes.class.getSimpleName();
	
	private MainActivity activity;
	private RecyclerView recyclerView;
	private ThemeAdapter themeAdapter;
	private TextView noResultView;
	private LinearLayout resultLayout;
	private CircularProgressBar progressBar;
	private Button refreshButton;
	private int itemWidth;
	/**
	 * Set in onDestroy and checked by showThemes, so a background result that arrives late does
	 * not touch the views.
	 */
	private boolean destroyed;

	@Override
	public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_themes, container, false);
	}

	@Override
	public void setupViews() {
		activity = (MainActivity) getActivity();
		
		noResultView = (TextView) rootView.findViewById(R.id.tv_no_result);
		noResultView.setTypeface(activity.regularFont);
		
		resultLayout = (LinearLayout) rootView.findViewById(R.id.layout_result);
		progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar1);
		
		refreshButton = (Button) rootView.findViewById(R.id.btn_refresh);
		refreshButton.setTypeface(activity.regularFont);
		refreshButton.setOnClickListener(this);
		
		int itemPadding = getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
		// Three paddings are taken from the screen width, and the rest is split between the 2
		// columns; for example, 1080 px and 24 px padding give (1080 - 72) / 2 = 504.
		itemWidth = (int) ((activity.getScreenWidth() - 3 * itemPadding) / 2f);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.grid_datas);
		setupRecyclerView();
	}
	
	private void setupRecyclerView() {
		recyclerView.setHasFixedSize(false);
		// Two columns, which matches the halving used for itemWidth.
		RecyclerView.LayoutManager lm = new GridLayoutManager(activity, 2);
		recyclerView.setLayoutManager(lm);
		DividerItemDecoration decoration = new DividerItemDecoration(activity, 
				LinearLayoutManager.VERTICAL, 
				activity.getResources().getDrawable(R.drawable.alpha_divider_verti));
		recyclerView.addItemDecoration(decoration);
	}
	
	@Override
	public void loadData() {
		super.loadData();
		if (activity != null && !isDataLoaded()) {
			setDataLoaded(true);
			// Forced, so the fetch starts even if the progress bar is already visible.
			fetchThemes(true);
		}
	}

	private void fetchThemes(boolean forced) {
		// An unforced fetch is skipped while the progress bar is visible; for example, tapping
		// refresh during a load does nothing.
		if (progressBar.getVisibility() != View.VISIBLE || forced) {
			setLoading(true);
			// The no-result text is reset on every fetch, before the empty-result layout can be
			// shown again.
			noResultView.setText(R.string.title_no_datas);
			resultLayout.setVisibility(View.GONE);
			
			AppExecutors.getInstance()
					.getExecutor()
					.execute(new Runnable() {
				
				@Override
				public void run() {
					GradientColors gradientColors = activity.playlistManager.getGradientColors();
					if (gradientColors == null) {
						// Load the colors on demand, then read them again
						activity.playlistManager.initGradient(activity);
						gradientColors = activity.playlistManager.getGradientColors();
					}
					
					// Null or empty colors give an empty theme list, which makes showThemes show
					// the empty-result layout.
					ArrayList<ColorModel> colors = gradientColors != null ? gradientColors.getColors() : null;
					final ArrayList<ThemeModel> themes = new ArrayList<>();
					if (colors != null && colors.size() > 0) {
						for (ColorModel color : colors) {
							themes.add(new ThemeModel(color));
						}
					}
					
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							showThemes(themes);
						}
					});
				}
			});
		}
	}
	
	private void showThemes(ArrayList<ThemeModel> themes) {
		if (destroyed) {
			return;
		}
		
		progressBar.setVisibility(View.GONE);
		
		if (themes != null && themes.size() > 0) {
			resultLayout.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			themeAdapter = new ThemeAdapter(activity, themes, itemWidth);
			recyclerView.setAdapter(themeAdapter);
			themeAdapter.setOnThemeClickListener(new ThemeAdapter.ThemeClickListener() {
				
				@Override
				public void onClick(ThemeModel theme) {
					ColorModel colorModel = theme.getColorModel();
					if (colorModel != null) {
						AppPreferences.setStartColor(activity, colorModel.getStartColor());
						AppPreferences.setMidColor(activity, colorModel.getMidColor());
						AppPreferences.setEndColor(activity, colorModel.getEndColor());
						AppPreferences.setPrimaryColor(activity, colorModel.getPrimaryColor());
						AppPreferences.setAccentColor(activity, colorModel.getAccentColor());
						AppPreferences.setMenuColor(activity, colorModel.getMenuColor());
					}
					
					// Runs even when colorModel is null, and redraws every cell after the
					// preferences change.
					themeAdapter.notifyDataSetChanged();
					activity.updateTheme();
				}
			});
		} else {
			// The grid stays hidden, as setLoading(true) left it.
			resultLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The null check covers calls before setupViews. Only loading hides the grid; showing it again
	 * is left to showThemes.
	 */
	public void setLoading(boolean loading) {
		if (progressBar != null) {
			progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
			if (loading) {
				recyclerView.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_refresh:
				fetchThemes(false);
				break;

			default:
				break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Marked after the parent's teardown so that any pending showThemes post returns early.
		destroyed = true;
	}
}
