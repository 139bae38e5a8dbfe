package com.dalrelix.advanced.free.music.player.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.model.CategoryModel;
import com.dalrelix.advanced.free.music.player.model.PlaylistModel;
import com.dalrelix.advanced.free.music.player.view.CircularProgressBar;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;
import com.ypyproductions.youtubeapi.youtube.model.YTTotalObject;

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.Callback;
import unnamed.LibraryManager;
import unnamed.NetworkUtils;
import unnamed.StringUtils;
import unnamed.YoutubeApi;
import unnamed.YoutubeVideoAdapter;

/**
 * A list of tracks of the kind that the "type" argument names: from the library, 12 the current
 * playlist of the user, 14 the favorites and 22 the recently added; from the video service, a page
 * at a time as the list is scrolled to its end, 16 the selected category's playlist, 15 and 23 the
 * playlist whose id is the "bonus_data" argument, and 17 the videos found for the query. A tap
 * plays the list from that row.
 */
public class FragmentDetailTracks extends DBFragment {

	public static final String TAG = FragmentDetailTracks.class.getSimpleName();
	private static final int MAX_RESULTS = 10;

	private DBFragmentActivity activity;
	private RecyclerView recyclerView;
	private TextView noResultView;
	private CircularProgressBar progressBar;
	private YoutubeVideoAdapter videoAdapter;
	private ArrayList<YTItemObject> tracks = new ArrayList<>();
	private int type;
	private String playlistId;
	private String query;
	private String nextPageToken;
	private boolean loading;

	@Override
	public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list_datas, container, false);
	}

	@Override
	public void setupViews() {
		activity = (DBFragmentActivity) getActivity();
		Bundle args = getArguments();
		type = args != null ? args.getInt("type") : 0;
		if (type == 16) {
			CategoryModel category = activity.playlistManager.getSelectedCategory();
			playlistId = category != null ? category.getPlaylistId() : null;
		} else if (type == 15 || type == 23) {
			playlistId = args.getString("bonus_data");
		}
		recyclerView = (RecyclerView) rootView.findViewById(R.id.list_datas);
		noResultView = (TextView) rootView.findViewById(R.id.tv_no_result);
		progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar1);
		activity.setUpRecyclerView(recyclerView, null);
		videoAdapter = new YoutubeVideoAdapter(activity, tracks, activity.regularFont, activity.regularFont);
		videoAdapter.setOnVideoClickListener(new YoutubeVideoAdapter.VideoClickListener() {
			@Override
			public void onItemClick(YTItemObject ytItemObject) {
				playTracks(ytItemObject);
			}

			@Override
			public void onFavoriteChanged(final YTItemObject ytItemObject, final boolean isFavorite) {
				// Called off the main thread; the screen tells its lists and the other screens.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.updateFragmentsFavorite(ytItemObject.getId(), isFavorite, true);
					}
				});
			}

			@Override
			public void onMenuClick(View view, YTItemObject ytItemObject) {
				showTrackMenu(view, ytItemObject);
			}
		});
		recyclerView.setAdapter(videoAdapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				// The next page loads once the last row is on the screen.
				LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
				if (!loading && nextPageToken != null && tracks.size() > 0
						&& layoutManager.findLastVisibleItemPosition() >= tracks.size() - 1) {
					loadPage(nextPageToken);
				}
			}
		});
		loadData();
	}

	@Override
	public void loadData() {
		// A search list waits for its query.
		if (activity != null && !isDataLoaded() && (type != 17 || !StringUtils.isEmpty(query))) {
			setDataLoaded(true);
			loadPage(null);
		}
	}

	/**
	 * Loads the first page when pageToken is null, else the page that it names.
	 */
	private void loadPage(final String pageToken) {
		loading = true;
		if (pageToken == null) {
			nextPageToken = null;
			progressBar.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.GONE);
		}
		final String keyword = query;
		AppExecutors.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				ArrayList<YTItemObject> list = null;
				String token = null;
				if (type == 12 || type == 14 || type == 22) {
					list = readLibraryList();
				} else if (NetworkUtils.isOnline(activity)) {
					YTTotalObject total = fetchPage(keyword, pageToken);
					if (total != null && total.isResultOk()) {
						list = total.getListItemObjects();
						token = total.getNextPageToken();
					}
				}
				if (list != null) {
					for (YTItemObject item : list) {
						item.setFavorites(activity.playlistManager.isFavorite(item.getId()));
					}
				}
				final ArrayList<YTItemObject> page = list;
				final String next = token;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showPage(keyword, pageToken, page, next);
					}
				});
			}
		});
	}

	/**
	 * Copies of the library's tracks, read under the library's lock.
	 */
	private ArrayList<YTItemObject> readLibraryList() {
		LibraryManager manager = activity.playlistManager;
		ArrayList<YTItemObject> copies = new ArrayList<>();
		synchronized (manager) {
			ArrayList<YTItemObject> source;
			if (type == 12) {
				PlaylistModel playlist = manager.getCurrentPlaylist();
				source = playlist != null ? playlist.getListTrackObjects() : null;
			} else {
				source = manager.getList(type == 14 ? LibraryManager.LIST_FAVORITES : LibraryManager.LIST_RECENTLY_ADDED);
			}
			if (source != null) {
				for (YTItemObject item : source) {
					copies.add(item.cloneObject());
				}
			}
		}
		return copies;
	}

	private YTTotalObject fetchPage(String keyword, String pageToken) {
		String apiKey = activity.getString(R.string.youtube_api_key);
		if (type == 17) {
			return YoutubeApi.searchVideos(activity, apiKey, keyword, pageToken, MAX_RESULTS, false);
		}
		if (StringUtils.isEmpty(playlistId)) {
			return null;
		}
		return YoutubeApi.getPlaylistItems(activity, apiKey, "playlistItems?", playlistId, pageToken, MAX_RESULTS);
	}

	private void showPage(String keyword, String pageToken, ArrayList<YTItemObject> page, String next) {
		// The answer to a query that was since replaced is dropped.
		if (type == 17 && (keyword == null || !keyword.equals(query))) {
			return;
		}
		loading = false;
		progressBar.setVisibility(View.GONE);
		if (page == null) {
			// A failed next page is tried again on the next scroll.
			if (pageToken == null) {
				boolean online = NetworkUtils.isOnline(activity);
				if (!online) {
					setDataLoaded(false);
				}
				noResultView.setVisibility(View.VISIBLE);
				noResultView.setText(online ? R.string.info_server_error : R.string.info_lose_internet);
			}
			return;
		}
		if (pageToken == null) {
			tracks.clear();
		}
		tracks.addAll(page);
		nextPageToken = next;
		videoAdapter.notifyDataSetChanged();
		noResultView.setVisibility(tracks.size() == 0 ? View.VISIBLE : View.GONE);
		noResultView.setText(R.string.title_no_datas);
	}

	/**
	 * Plays a copy of the list from that track in the floating player.
	 */
	private void playTracks(YTItemObject track) {
		if (!NetworkUtils.isOnline(activity)) {
			activity.showToastRes(R.string.info_lose_internet);
			return;
		}
		activity.playerManager.setTracks(new ArrayList<>(tracks));
		activity.playerManager.selectTrack(track);
		activity.sendFloatAction(".action.PLAY");
		refreshAdapter();
	}

	/**
	 * The search words changed (already encoded); reloadNow loads them at once, else on the next
	 * loadData.
	 */
	public void setQuery(String query, boolean reloadNow) {
		this.query = query;
		setDataLoaded(false);
		if (reloadNow) {
			loadData();
		}
	}

	/**
	 * The list's source changed: it is read again.
	 */
	public void notifyDataChanged() {
		setDataLoaded(false);
		loadData();
	}

	/**
	 * Redraws the rows, for example after the playing track changed.
	 */
	public void refreshAdapter() {
		if (videoAdapter != null) {
			videoAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sets the favorite flag of the rows of that track.
	 */
	public void onItemChanged(String id, boolean isFavorite) {
		for (YTItemObject item : tracks) {
			if (item.getId() != null && item.getId().equalsIgnoreCase(id)) {
				item.setFavorites(isFavorite);
			}
		}
		refreshAdapter();
	}

	/**
	 * The favorites and the recently added lists are read again, as a favorite changes them both.
	 */
	@Override
	public void onFavoriteChanged(String id, boolean isFavorite) {
		if (type == 14 || type == 22) {
			notifyDataChanged();
		} else {
			onItemChanged(id, isFavorite);
		}
	}

	private void showTrackMenu(View anchor, final YTItemObject track) {
		PopupMenu popupMenu = new PopupMenu(activity, anchor);
		popupMenu.getMenu().add(0, R.string.title_select_playlist, 0, R.string.title_select_playlist);
		popupMenu.getMenu().add(0, R.string.title_share, 0, R.string.title_share);
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == R.string.title_select_playlist) {
					showPlaylistDialog(track);
				} else {
					activity.shareVideo(track);
				}
				return true;
			}
		});
		popupMenu.show();
	}

	/**
	 * Lets the user pick the playlist to add the track to; the first entry creates a new one.
	 */
	private void showPlaylistDialog(final YTItemObject track) {
		final ArrayList<PlaylistModel> playlists = new ArrayList<>(activity.playlistManager.getPlaylists());
		String[] names = new String[playlists.size() + 1];
		names[0] = getResources().getStringArray(R.array.list_create_playlist)[0];
		for (int i = 0; i < playlists.size(); i++) {
			names[i + 1] = playlists.get(i).getName();
		}
		new AlertDialog.Builder(activity).setTitle(R.string.title_select_playlist)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int position) {
						if (position == 0) {
							showCreatePlaylistDialog(track);
						} else {
							addToPlaylist(track, playlists.get(position - 1));
						}
					}
				})
				.setNegativeButton(R.string.title_cancel, null)
				.show();
	}

	/**
	 * Asks for the new playlist's name; a blank or taken name is refused with a toast.
	 */
	private void showCreatePlaylistDialog(final YTItemObject track) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_text, null);
		final EditText nameInput = (EditText) view.findViewById(R.id.ed_name);
		new AlertDialog.Builder(activity).setTitle(R.string.title_playlist_name).setView(view)
				.setPositiveButton(R.string.title_create, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = nameInput.getText().toString().trim();
						NetworkUtils.hideKeyboard(activity, nameInput);
						if (StringUtils.isBlank(name)) {
							activity.showToastRes(R.string.info_playlistname_error);
						} else if (activity.playlistManager.hasPlaylistNamed(name)) {
							activity.showToastRes(R.string.info_playlist_name_existed);
						} else {
							PlaylistModel playlist = new PlaylistModel(System.currentTimeMillis(), name);
							playlist.setListTrackObjects(new ArrayList<YTItemObject>());
							playlist.setListTrackIds(new ArrayList<String>());
							activity.playlistManager.addPlaylist(playlist);
							addToPlaylist(track, playlist);
						}
					}
				})
				.setNegativeButton(R.string.title_cancel, null)
				.show();
	}

	private void addToPlaylist(final YTItemObject track, final PlaylistModel playlist) {
		activity.playlistManager.addTrackToPlaylist(track, playlist, new Callback() {
			@Override
			public void onComplete() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.showToastRes(R.string.info_song_already_playlist);
					}
				});
			}
		}, new Callback() {
			@Override
			public void onComplete() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.showToast(String.format(activity.getString(R.string.format_add_song_to_playlist),
								track.getTitle(), playlist.getName()));
						activity.onSectionSelected(9);
					}
				});
			}
		});
	}
}
