/*
 * Shows the search screen's starting content: the saved keyword history as a list and, when the
 * device is online, trending keyword chips in a header above it. setupViews binds the views,
 * builds the header and its chip layout, and calls loadData only when the playback queue is empty.
 * loadData runs at most once per loaded flag. It fetches trending keywords and the saved history
 * on a background executor, then passes both to showResults on the UI thread. showResults builds
 * the adapters and sends taps to the activity's search. Removing a history entry refreshes the
 * list and visibility once the manager's callback completes.
 */
package com.dalrelix.advanced.free.music.player.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.SearchActivity;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.model.KeywordModel;
import com.dalrelix.advanced.free.music.player.view.CircularProgressBar;

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.Callback;
import unnamed.KeywordAdapter;
import unnamed.LibraryManager;
import unnamed.LocaleCodes;
import unnamed.NetworkUtils;
import unnamed.PlaybackQueue;
import unnamed.RemoteListLoader;
import unnamed.StringChipAdapter;

public class FragmentSearchHome extends DBFragment implements LocaleCodes {

	public static final String TAG = FragmentSearchHome.class.getSimpleName();
	
	private SearchActivity activity;
	private RecyclerView recyclerView;
	private KeywordAdapter keywordAdapter;
	private StringChipAdapter topKeywordAdapter;
	private TextView noResultView;
	private CircularProgressBar progressBar;
	
	/**
	 * Last lists passed to showResults; updateVisibility reads them on every refresh, and either
	 * may be null.
	 */
	private ArrayList<KeywordModel> keywords;
	private ArrayList<String> topKeywords;
	private TextView historyTitle;
    private View historyDivider;
    private RecyclerView chipsList;
	/**
	 * Detached header view that holds the trending title, the history title and divider, and the
	 * chip list.
	 */
	private View headerView;

	@Override
	public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list_datas_search, container, false);
	}
	
	@Override
	public void setupViews() {
		activity = (SearchActivity) getActivity();
		recyclerView = (RecyclerView) rootView.findViewById(R.id.list_datas);
		noResultView = (TextView) rootView.findViewById(R.id.tv_no_result);
		progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar1);
		activity.setUpRecyclerView(recyclerView, null);
		
		setupHeader();
		
		// Loading starts here only when the playback queue holds no tracks; otherwise nothing
		// fills the lists until loadData is called again.
		if (!PlaybackQueue.getInstance().hasTracks()) {
			loadData();
		}
	}

	/**
	 * Builds the header on each setupViews call. historyTitle and historyDivider are kept as
	 * fields so updateVisibility can toggle them, and the chip list gets its layout manager before
	 * any adapter is set.
	 */
	private void setupHeader() {
		// The header is inflated detached and passed to the keyword adapter, so it appears only
		// when trending chips exist.
		headerView = LayoutInflater.from(activity).inflate(R.layout.item_header_search, null);
		
		TextView trendingTitle = (TextView) headerView.findViewById(R.id.tv_trending);
		trendingTitle.setTypeface(activity.regularFont);
		
		historyTitle = (TextView) headerView.findViewById(R.id.tv_history);
		historyTitle.setTypeface(activity.regularFont);
		
		historyDivider = headerView.findViewById(R.id.divider_history);
		
		chipsList = (RecyclerView) headerView.findViewById(R.id.list_chips);
		setupChipsLayout();
	}
	
	@Override
	public void loadData() {
		// The flag is set before the background work starts, so a second call during loading
		// starts no second fetch; activity is null until setupViews has run.
		if (activity != null && !isDataLoaded()) {
			setDataLoaded(true);
			progressBar.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.GONE);
			
			AppExecutors.getInstance()
					.getExecutor()
					.execute(new Runnable() {
				
				@Override
				public void run() {
					// Stays null when offline, which showResults treats the same as an empty
					// trending list.
					ArrayList<String> topKeywords = null;
					
					if (NetworkUtils.isOnline(activity)) {
						topKeywords = RemoteListLoader.fetchTopKeywords();
					}
					
					// The history is read from saved data only when the manager has not loaded it
					// yet; after that it may still be null.
					ArrayList<KeywordModel> keywords = activity.playlistManager.getKeywords();
					if (keywords == null) {
						activity.playlistManager.loadSavedData(LibraryManager.DATA_KEYWORDS);
						keywords = activity.playlistManager.getKeywords();
					}
					
					// The locals are reassigned above, so final copies are needed for the inner
					// Runnable to capture them.
					final ArrayList<KeywordModel> keywordsCopy = keywords;
					final ArrayList<String> topKeywordsCopy = topKeywords;
					
					// Views may only be touched on the UI thread, so the results are posted there.
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							showResults(keywordsCopy, topKeywordsCopy);
						}
					});
				}
			});
		}
	}

	public void showResults(ArrayList<KeywordModel> keywords, ArrayList<String> topKeywords) {
		progressBar.setVisibility(View.GONE);
		this.keywords = keywords;
		this.topKeywords = topKeywords;
		
		boolean hasTopKeywords = topKeywords != null && topKeywords.size() > 0;
		
		// With a null history no keyword adapter is created, and the header view is handed to the
		// list only through that adapter.
		if (keywords != null) {
			if (hasTopKeywords) {
				// The constructor that takes the header is chosen only when at least one trending
				// keyword exists; for example, an empty trending list uses the plain one.
				keywordAdapter = new KeywordAdapter(activity, keywords, headerView, activity.regularFont);
			} else {
				keywordAdapter = new KeywordAdapter(activity, keywords, activity.regularFont);
			}
			recyclerView.setAdapter(keywordAdapter);
			keywordAdapter.setOnKeywordClickListener(new KeywordAdapter.OnKeywordClickListener() {
				
				@Override
				public void onKeywordClick(final KeywordModel keyword) {
					// History taps pass false as the second argument, while chip taps below pass
					// true.
					activity.performSearch(keyword.getKeyword(), false);
				}

				@Override
				public void onKeywordRemove(final KeywordModel keyword) {
					// Removal completes through a callback, and the refresh is posted to the UI
					// thread because it touches views.
					activity.playlistManager.removeKeyword(keyword, new Callback() {
						
						@Override
						public void onComplete() {
							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									refreshAdapters();
								}
							});
						}
					});
				}
			});
		}
		
		// Example: trending is empty and history is null, so the no-result text is shown. Any
		// non-empty list skips this branch.
		if (!hasTopKeywords && (topKeywords == null || topKeywords.size() == 0) && (keywords == null || keywords.size() == 0)) {
			noResultView.setVisibility(View.VISIBLE);
		} else if (hasTopKeywords) {
			topKeywordAdapter = new StringChipAdapter(activity, topKeywords, activity.regularFont);
			chipsList.setAdapter(topKeywordAdapter);
			topKeywordAdapter.setOnChipClickListener(new StringChipAdapter.OnChipClickListener() {
				
				@Override
				public void onChipClick(String keyword) {
					activity.performSearch(keyword, true);
				}
			});
		}
		
		// Recomputes the history header and no-result visibility from the fields just stored.
		updateVisibility();
	}

	/**
	 * History title and divider show only when there is at least one history keyword. The
	 * no-result text shows only when both lists are empty; for example, 3 keywords and null
	 * trending show the title and hide the no-result text.
	 */
	private void updateVisibility() {
		boolean hasKeywords = keywords != null && keywords.size() > 0;
		boolean hasTopKeywords = topKeywords != null && topKeywords.size() > 0;
		
		// These null checks cover calls such as refreshAdapters before setupViews has bound the
		// views.
		if (historyTitle != null) {
			historyTitle.setVisibility(hasKeywords ? View.VISIBLE : View.GONE);
			historyDivider.setVisibility(hasKeywords ? View.VISIBLE : View.GONE);
		}
		
		if (noResultView != null) {
			noResultView.setVisibility(hasTopKeywords || hasKeywords ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Chips flow horizontally, are left-aligned and top-aligned, and fit at most 6 per row, with
	 * the fill-view row strategy applied.
	 */
	private void setupChipsLayout() {
		ChipsLayoutManager lm = ChipsLayoutManager.newBuilder(activity)
				.setChildGravity(Gravity.TOP)
				.setScrollingEnabled(true)
				.setMaxViewsInRow(6)
				.setGravityResolver(new IChildGravityResolver() {

					@Override
					public int getItemGravity(int position) {
						return Gravity.LEFT;
					}
				})
				.setOrientation(ChipsLayoutManager.HORIZONTAL)
				.setRowStrategy(ChipsLayoutManager.STRATEGY_FILL_VIEW)
				.withLastRow(true)
				.build();

		chipsList.setLayoutManager(lm);
		// The same pixel gap from dialog_margin is used both horizontally and vertically between
		// chips.
		int spacing = activity.getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
		SpacingItemDecoration decoration = new SpacingItemDecoration(spacing, spacing);
		chipsList.addItemDecoration(decoration);
	}

	@Override
	public void refreshAdapters() {
		if (keywordAdapter != null) {
			keywordAdapter.notifyDataSetChanged();
		}
		updateVisibility();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Drops the trending list when the fragment is destroyed; a later showResults replaces it.
		if (topKeywords != null) {
			topKeywords.clear();
			topKeywords = null;
		}
	}
}
