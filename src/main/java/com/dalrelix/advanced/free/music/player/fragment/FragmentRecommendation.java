/*
 * Fills the inherited queue list with videos related to the playing track, fetched off the main
 * thread. loadData records the track id in trackId before starting, runs the related-videos
 * request and the favourite lookups on the network executor, then hands the list back to the main
 * thread, where showVideos accepts it only while trackId still names that track. The inherited
 * data-loaded flag keeps a load for the same track from being repeated, and refresh reloads only
 * once the adapter exists and the page is visible.
 */
package com.dalrelix.advanced.free.music.player.fragment;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.view.CircularProgressBar;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;
import com.ypyproductions.youtubeapi.youtube.model.YTTotalObject;

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.YoutubeApi;

/**
 * The player screen's suggestion page: videos related to the current track, from the video
 * service. A tap plays that video; a row's menu puts it next in the queue. The page loads again
 * when it is shown or refreshed after the track changed.
 */
public class FragmentRecommendation extends FragmentCurrentQueue {
    public static final String TAG = FragmentRecommendation.class.getSimpleName();
    private static final int MAX_RESULTS = 25;

    private CircularProgressBar progressBar;
    /**
     * The track whose suggestions are shown or loading.
     */
    private String trackId;

    @Override
    public void setupViews() {
        super.setupViews();
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar1);
    }

    @Override
    public void loadData() {
        // Nothing loads without an activity or a current track; a track already loaded or loading
        // under the same id is skipped, so repeated calls while one track plays make one request.
        final YTItemObject track = activity != null ? activity.playerManager.getCurrentTrack() : null;
        if (track == null || (isDataLoaded() && track.getId().equals(trackId))) {
            return;
        }
        // Set before the request returns, so a second call for the same track during the fetch
        // starts nothing; showVideos clears it again on failure.
        setDataLoaded(true);
        final String id = track.getId();
        trackId = id;
        progressBar.setVisibility(View.VISIBLE);
        noResultText.setVisibility(View.GONE);
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Uses the captured id rather than trackId, which may change to another track
                // while this runs; at most MAX_RESULTS videos come back.
                YTTotalObject total = YoutubeApi.getRelatedVideos(activity, activity.getString(R.string.youtube_api_key), id, MAX_RESULTS, null);
                final ArrayList<YTItemObject> list = total != null && total.isResultOk() ? total.getListItemObjects() : null;
                if (list != null) {
                    for (YTItemObject item : list) {
                        // The favourite mark is set here, off the main thread, so each item
                        // already carries it when its row is shown.
                        item.setFavorites(activity.playlistManager.isFavorite(item.getId()));
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showVideos(id, list);
                    }
                });
            }
        });
    }

    private void showVideos(String id, ArrayList<YTItemObject> list) {
        // A later load for another track wins.
        if (!id.equals(trackId) || getView() == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        if (list == null) {
            // Failed: tried again when the page is shown or the connection comes back.
            setDataLoaded(false);
        }
        // On failure the list is still cleared, so the previous track's videos are not left under
        // the new one and the no-result text shows.
        tracks.clear();
        if (list != null) {
            tracks.addAll(list);
        }
        adapter.notifyDataSetChanged();
        noResultText.setVisibility(tracks.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh() {
        super.refresh();
        // adapter is null until setupViews has run; a hidden page loads later, when it is shown.
        if (adapter != null && isUserVisible()) {
            loadData();
        }
    }

    @Override
    public void onMenuClick(View view, final YTItemObject item) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.inflate(R.menu.menu_video_item);
        // The click handler below never checks which entry was picked, so every entry left visible
        // adds the video next in the queue.
        popupMenu.getMenu().findItem(R.id.action_add_playlist).setVisible(false);
        popupMenu.getMenu().findItem(R.id.action_remove_queue).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // onQueueChanged runs only when addTrackNext reports that the queue changed.
                if (activity.playerManager.addTrackNext(item)) {
                    activity.onQueueChanged();
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
