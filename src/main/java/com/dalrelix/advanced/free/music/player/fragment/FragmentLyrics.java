/*
 * Shows the lyrics for the player's current track, which are fetched on the shared network
 * executor and written to the views back on the main thread. setupViews must run before loadData,
 * because loadData reads the activity and the views it sets. The trackId field is shared between a
 * load and its callback, so only the newest request writes its result. A load is skipped when data
 * is already loaded for the same track.
 */
package com.dalrelix.advanced.free.music.player.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.abtractclass.fragment.DBFragment;
import com.dalrelix.advanced.free.music.player.view.CircularProgressBar;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import unnamed.AppExecutors;
import unnamed.YoutubeApi;

/**
 * The player screen's lyrics page: the lyrics found for the current track's title, or a word that
 * there are none. The page loads again when it is shown or refreshed after the track changed.
 */
public class FragmentLyrics extends DBFragment {
    public static final String TAG = FragmentLyrics.class.getSimpleName();

    private DBFragmentActivity activity;
    private TextView lyricsText;
    private TextView noResultText;
    private CircularProgressBar progressBar;
    /**
     * The track whose lyrics are shown or loading.
     */
    private String trackId;

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lyrics, container, false);
    }

    @Override
    public void setupViews() {
        activity = (DBFragmentActivity) getActivity();
        lyricsText = (TextView) rootView.findViewById(R.id.tv_lyrics);
        lyricsText.setTypeface(activity.regularFont);
        noResultText = (TextView) rootView.findViewById(R.id.tv_no_result);
        noResultText.setTypeface(activity.regularFont);
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar1);
    }

    @Override
    public void loadData() {
        final YTItemObject track = activity != null ? activity.playerManager.getCurrentTrack() : null;
        // A new track id gets past this check even when the loaded flag is set, so a track change
        // reloads without the flag being reset.
        if (track == null || (isDataLoaded() && track.getId().equals(trackId))) {
            return;
        }
        setDataLoaded(true);
        // The id and title are captured before the background work, since trackId can change
        // before the callback runs.
        final String id = track.getId();
        final String title = track.getTitle();
        trackId = id;
        // The last track's lyrics are cleared first, so they don't show while the new ones load.
        lyricsText.setText("");
        noResultText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final String lyrics = YoutubeApi.searchLyrics(title, activity.getString(R.string.lyrics_api_key));
                // The result is applied on the main thread. A callback that arrives after the
                // fragment's view is gone (getView() null) writes nothing.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A later load for another track wins.
                        if (id.equals(trackId) && getView() != null) {
                            progressBar.setVisibility(View.GONE);
                            lyricsText.setText(lyrics);
                            // TextUtils.isEmpty is true for null too, so a failed search and an
                            // empty answer both show the no-result text.
                            noResultText.setVisibility(TextUtils.isEmpty(lyrics) ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        // Refreshing a page the user can't see does nothing. For a visible page with an unchanged
        // track, loadData returns at once.
        if (isUserVisible()) {
            loadData();
        }
    }
}
