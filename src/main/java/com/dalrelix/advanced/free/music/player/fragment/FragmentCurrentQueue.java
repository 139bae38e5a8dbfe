package com.dalrelix.advanced.free.music.player.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.youtubeplayer.playerservice.VideoFloatService;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.util.ArrayList;

import unnamed.YoutubeVideoAdapter;

/**
 * The player screen's queue page: the tracks of the playback queue, the playing one marked. A tap
 * plays that track; a row's menu adds it to a playlist (in the floating player, which finds it in
 * the queue by its id) or takes it out of the queue. The suggestion page lists its videos the same
 * way.
 */
public class FragmentCurrentQueue extends DBFragment implements YoutubeVideoAdapter.VideoClickListener {
    public static final String TAG = FragmentCurrentQueue.class.getSimpleName();

    protected DBFragmentActivity activity;
    protected TextView noResultText;
    protected YoutubeVideoAdapter adapter;
    /**
     * A copy of the queue, so that the queue's own list can be swapped without the adapter knowing.
     */
    protected ArrayList<YTItemObject> tracks = new ArrayList<>();

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_datas, container, false);
    }

    @Override
    public void setupViews() {
        activity = (DBFragmentActivity) getActivity();
        noResultText = (TextView) rootView.findViewById(R.id.tv_no_result);
        noResultText.setTypeface(activity.regularFont);
        RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.list_datas);
        activity.setUpRecyclerView(listView, null);
        adapter = new YoutubeVideoAdapter(activity, tracks, activity.boldFont, activity.regularFont);
        adapter.setOnVideoClickListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        if (activity != null && !isDataLoaded()) {
            setDataLoaded(true);
            tracks.clear();
            ArrayList<YTItemObject> queue = activity.playerManager.getTracks();
            if (queue != null) {
                tracks.addAll(queue);
            }
            adapter.notifyDataSetChanged();
            noResultText.setVisibility(tracks.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // The playing track may have changed: its row shows the equalizer.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFavoriteChanged(String id, boolean isFavorite) {
        super.onFavoriteChanged(id, isFavorite);
        if (adapter != null) {
            for (YTItemObject item : tracks) {
                if (item.getId().equalsIgnoreCase(id)) {
                    item.setFavorites(isFavorite);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(YTItemObject item) {
        ((FragmentVideoPlayer) getParentFragment()).playSong(item);
    }

    @Override
    public void onFavoriteChanged(final YTItemObject item, final boolean isFavorite) {
        // Called off the main thread by the adapter; the player screen updates its heart and pages
        // and tells the other screens.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentVideoPlayer player = (FragmentVideoPlayer) getParentFragment();
                if (player != null) {
                    player.onFavoriteChanged(item.getId(), isFavorite);
                    player.broadcastFavorite(item.getId(), isFavorite);
                }
            }
        });
    }

    @Override
    public void onMenuClick(View view, final YTItemObject item) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.inflate(R.menu.menu_video_item);
        popupMenu.getMenu().findItem(R.id.action_play_next).setVisible(false);
        // The playing track stays in the queue.
        popupMenu.getMenu().findItem(R.id.action_remove_queue).setVisible(!activity.playerManager.isCurrentTrack(item.getId()));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_add_playlist) {
                    Intent intent = new Intent(activity, VideoFloatService.class);
                    intent.setAction(activity.getPackageName() + ".action.ACTION_ADD_TO_PLAYLIST");
                    intent.putExtra("value", item.getId());
                    activity.startService(intent);
                } else if (activity.playerManager.removeTrack(item.getId())) {
                    activity.onQueueChanged();
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
