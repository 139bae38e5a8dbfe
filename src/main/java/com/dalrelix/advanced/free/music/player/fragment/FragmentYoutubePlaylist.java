package com.dalrelix.advanced.free.music.player.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.SearchActivity;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.view.CircularProgressBar;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;
import com.ypyproductions.youtubeapi.youtube.model.YTTotalObject;

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.NetworkUtils;
import unnamed.StringUtils;
import unnamed.YoutubeApi;
import unnamed.YoutubePlaylistAdapter;

/**
 * A list of playlists or channels of the video service, paged: the "type" int of the arguments
 * says which. 15 playlists, 28 albums and 23 channels found by the keyword; 25 the playlists of
 * the channel whose id is in "bonus_data". A playlist opens its videos, a channel its playlists.
 */
public class FragmentYoutubePlaylist extends DBFragment {

    public static final String TAG = FragmentYoutubePlaylist.class.getSimpleName();

    private static final int MAX_RESULTS = 10;

    private SearchActivity activity;
    private RecyclerView recyclerView;
    private TextView noResultView;
    private CircularProgressBar progressBar;
    private YoutubePlaylistAdapter adapter;
    private ArrayList<YTItemObject> items = new ArrayList<>();

    private int type;
    private String channelId;
    /**
     * Already URL-encoded: YoutubeApi puts it in the query as it is.
     */
    private String keyword;
    private String nextPageToken;
    private boolean loading;

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_datas, container, false);
    }

    @Override
    public void setupViews() {
        activity = (SearchActivity) getActivity();
        type = getArguments().getInt("type");
        channelId = getArguments().getString("bonus_data");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_datas);
        noResultView = (TextView) rootView.findViewById(R.id.tv_no_result);
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar1);
        activity.setUpRecyclerView(recyclerView, null);

        adapter = new YoutubePlaylistAdapter(activity, items, activity.boldFont, activity.regularFont);
        adapter.setOnItemClickListener(new YoutubePlaylistAdapter.YoutubeClickListener() {
            @Override
            public void onItemClick(YTItemObject item) {
                if (item.getType() == 3) {
                    activity.openChannelDetail(item.getTitle(), item.getId());
                } else {
                    activity.openDetailPlaylist(item.getType(), item.getTitle(), item.getId());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The next page loads once the end of the list is on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && nextPageToken != null && !view.canScrollVertically(1)) {
                    loadPage(nextPageToken);
                }
            }
        });

        // A channel's playlists load at once; the search tabs load when a search or their tab
        // asks.
        if (type == 25) {
            loadData();
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A new search: the list loads again now with reload, else the next time loadData runs.
     */
    public void setKeywordAndReload(String keyword, boolean reload) {
        setKeyword(keyword);
        setDataLoaded(false);
        if (reload) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        if (activity != null && !isDataLoaded() && !StringUtils.isEmpty(type == 25 ? channelId : keyword)) {
            setDataLoaded(true);
            items.clear();
            adapter.notifyDataSetChanged();
            nextPageToken = null;
            noResultView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadPage(null);
        }
    }

    private void loadPage(final String pageToken) {
        loading = true;
        final String query = getQuery();
        AppExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String apiKey = activity.getString(R.string.youtube_api_key);
                final YTTotalObject total;
                if (type == 25) {
                    total = YoutubeApi.getPlaylistItems(activity, apiKey, "playlists?", channelId, pageToken, MAX_RESULTS);
                } else {
                    total = YoutubeApi.searchItems(activity, apiKey, query, type == 23 ? "channel" : "playlist",
                            pageToken, MAX_RESULTS, false);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A page of an earlier search is dropped.
                        if (query.equals(getQuery())) {
                            showPage(total);
                        }
                    }
                });
            }
        });
    }

    /**
     * The search words of the page: albums are the playlists found by the keyword with the word
     * "album" added ("+" is the encoded space).
     */
    private String getQuery() {
        if (type == 25) {
            return channelId;
        }
        return type == 28 ? keyword + "+album" : keyword;
    }

    private void showPage(YTTotalObject total) {
        loading = false;
        progressBar.setVisibility(View.GONE);
        boolean ok = total != null && total.isResultOk();
        if (ok) {
            items.addAll(total.getListItemObjects());
            nextPageToken = total.getNextPageToken();
            adapter.notifyDataSetChanged();
        }
        if (items.size() == 0) {
            noResultView.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isOnline(activity)) {
                // Not loaded, so the next loadData tries again.
                setDataLoaded(false);
                noResultView.setText(R.string.info_lose_internet);
            } else {
                noResultView.setText(ok ? R.string.title_no_datas : R.string.info_server_error);
            }
        }
    }
}
