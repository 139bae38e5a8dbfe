/*
 * Builds the My Music list: a header view holds the favorites row, the recently added row and the
 * playlists title, and PlaylistAdapter shows it above the playlist rows. refreshAdapters is the
 * only place that reads the library manager. It sets the two counts, refills the playlist list and
 * toggles the empty text. setupViews calls it at the end, and reloadData and onFavoriteChanged
 * call it. A playlist's menu offers only play, which replaces the player queue with a copy of the
 * playlist and starts the floating player.
 */
package com.dalrelix.advanced.free.music.player.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.MainActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.model.PlaylistModel;
import com.dalrelix.advanced.free.music.player.view.MaterialDesignIconView;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.util.ArrayList;

import unnamed.LibraryManager;
import unnamed.NetworkUtils;
import unnamed.PlaylistAdapter;

/**
 * My Music tab: the favorites and the recently added tracks, then the user's playlists. The lists
 * are in memory once the main screen has read them, so the page shows them as soon as its views
 * are set up and again whenever they may have changed.
 */
public class FragmentPlaylistHome extends DBFragment {

	public static final String TAG = FragmentPlaylistHome.class.getSimpleName();

	private MainActivity activity;
	private RecyclerView recyclerView;
	private PlaylistAdapter playlistAdapter;
	/**
	 * The adapter holds this list, so refreshAdapters clears and refills it in place rather than
	 * replacing it.
	 */
	private ArrayList<PlaylistModel> playlists = new ArrayList<>();
	private TextView favoriteCountView;
	private TextView recentCountView;
	private TextView emptyView;

	@Override
	public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list_datas, container, false);
	}

	@Override
	public void setupViews() {
		activity = (MainActivity) getActivity();
		recyclerView = (RecyclerView) rootView.findViewById(R.id.list_datas);
		activity.setUpRecyclerView(recyclerView, null);

		// The header is inflated with the RecyclerView as parent for its layout parameters but not
		// attached to it; the adapter places it.
		View headerView = LayoutInflater.from(activity).inflate(R.layout.item_header_my_music, recyclerView, false);
		// Each head row's count view is kept so that refreshAdapters can update the counts later.
		favoriteCountView = setupRow(headerView.findViewById(R.id.layout_favorite), R.string.title_my_favorite,
				R.string.icon_heart, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.openFavorites();
					}
				});
		recentCountView = setupRow(headerView.findViewById(R.id.layout_recently_added), R.string.title_recently_added,
				R.string.icon_music_note, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.openRecentlyAdded();
					}
				});
		((TextView) headerView.findViewById(R.id.tv_title_playlists)).setTypeface(activity.boldFont);
		// The empty-playlist text sits in the header, so it still shows when the adapter has no
		// playlist rows.
		emptyView = (TextView) headerView.findViewById(R.id.tv_empty_playlist);
		emptyView.setTypeface(activity.regularFont);

		playlistAdapter = new PlaylistAdapter(activity, playlists, headerView, activity.regularFont, activity.regularFont);
		playlistAdapter.setOnPlaylistClickListener(new PlaylistAdapter.PlaylistClickListener() {
			@Override
			public void onItemClick(PlaylistModel model) {
				activity.openPlaylist(model);
			}

			@Override
			public void onMenuClick(View view, PlaylistModel model) {
				showPlaylistMenu(view, model);
			}
		});
		recyclerView.setAdapter(playlistAdapter);
		refreshAdapters();
	}

	/**
	 * A head row in the playlist row's layout, without its menu; returns its count view.
	 */
	private TextView setupRow(View row, int titleId, int iconId, View.OnClickListener listener) {
		TextView nameView = (TextView) row.findViewById(R.id.tv_name);
		nameView.setText(titleId);
		nameView.setTypeface(activity.regularFont);
		MaterialDesignIconView iconView = (MaterialDesignIconView) row.findViewById(R.id.img_bg);
		iconView.setText(Html.fromHtml(getString(iconId)));
		// The background gradient comes from the activity, keyed by the row's title string.
		iconView.setBackground(activity.getThemeGradient(getString(titleId)));
		// The head rows reuse the playlist row's layout, so its menu button is hidden here.
		row.findViewById(R.id.img_menu).setVisibility(View.GONE);
		row.setOnClickListener(listener);
		TextView countView = (TextView) row.findViewById(R.id.tv_number_music);
		countView.setTypeface(activity.regularFont);
		return countView;
	}

	/**
	 * Shows the library's lists as they are now.
	 */
	@Override
	public void refreshAdapters() {
		// Before setupViews the adapter and count views are null, so an early call does nothing.
		if (playlistAdapter == null) {
			return;
		}
		LibraryManager manager = activity.playlistManager;
		favoriteCountView.setText(formatCount(manager.getList(LibraryManager.LIST_FAVORITES).size()));
		recentCountView.setText(formatCount(manager.getList(LibraryManager.LIST_RECENTLY_ADDED).size()));
		// The playlists are copied again on every call, so the rows match the library at that
		// moment.
		playlists.clear();
		playlists.addAll(manager.getPlaylists());
		emptyView.setVisibility(playlists.size() == 0 ? View.VISIBLE : View.GONE);
		playlistAdapter.notifyDataSetChanged();
	}

	private String formatCount(int count) {
		// Counts of 0 and 1 use the singular format and larger ones the plural, for example 0 and
		// 1 singular, 2 plural.
		return String.format(getString(count <= 1 ? R.string.format_number_video : R.string.format_number_videos),
				String.valueOf(count));
	}

	/**
	 * The playlists changed (MainActivity.onSectionSelected(9)).
	 */
	public void reloadData() {
		refreshAdapters();
	}

	@Override
	public void onFavoriteChanged(String id, boolean isFavorite) {
		refreshAdapters();
	}

	private void showPlaylistMenu(View anchor, final PlaylistModel model) {
		PopupMenu popupMenu = new PopupMenu(activity, anchor);
		// The menu has a single item added without an id, so any click on it plays the playlist.
		popupMenu.getMenu().add(R.string.title_play);
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				playPlaylist(model);
				return true;
			}
		});
		popupMenu.show();
	}

	/**
	 * Plays the playlist from its first track.
	 */
	private void playPlaylist(PlaylistModel model) {
		ArrayList<YTItemObject> tracks = model.getListTrackObjects();
		// An empty or null track list gets the no-data toast before the connection is checked.
		if (tracks == null || tracks.size() == 0) {
			activity.showToastRes(R.string.title_no_datas);
		} else if (!NetworkUtils.isOnline(activity)) {
			activity.showToastRes(R.string.info_lose_internet);
		} else {
			// The queue gets its own list, so later changes to the playlist's list don't alter it.
			// The first track is selected before the PLAY action is sent.
			activity.playerManager.setTracks(new ArrayList<>(tracks));
			activity.playerManager.selectTrack(tracks.get(0));
			activity.sendFloatAction(".action.PLAY");
		}
	}
}
