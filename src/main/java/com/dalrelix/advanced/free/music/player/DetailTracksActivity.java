/*
 * Builds the screen in a fixed order: layout, toolbar, title and colour, then the fragment list
 * and player receiver, and only then the list fragment. The broadcasts the base receiver hears
 * come back through onFloatEvent. That method either forwards a favourite change to the fragments
 * without sending it on, or redraws the list fragment it finds by its tag.
 */
package com.dalrelix.advanced.free.music.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import com.dalrelix.advanced.free.music.player.fragment.FragmentDetailTracks;
import com.dalrelix.advanced.free.music.player.model.CategoryModel;
import com.dalrelix.advanced.free.music.player.model.PlaylistModel;

/**
 * The tracks of one list, whose kind the "type" extra names (12 the current playlist, 14 the
 * favorites, 16 the selected category, 22 the recently added): the list fragment over the
 * container, under the list's name. The player's events reach the list as on the search screen.
 */
public class DetailTracksActivity extends DBFragmentActivity {
    public static final String TAG = DetailTracksActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_tracks);
        // A missing extra gives 0. That matches none of 12, 16 or 14, so the title falls through
        // to the recently-added one.
        int type = getIntent().getIntExtra("type", 0);
        setupToolbar();
        setActionBarTitle(getListTitle(type));
        resetActionBarElevation();
        setActionBarColor(Color.TRANSPARENT);
        // These calls rely on setupToolbar having made the toolbar the action bar; called earlier,
        // getSupportActionBar would be null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        currentScreen = "DetailTracks";
        // Must come before showFragmentWithId, which appends to the fragment list and would fail
        // on a null list.
        initFragmentList();
        registerPlayerReceiver();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // hideId 0 hides nothing, since the screen has no earlier fragment. onFloatEvent finds the
        // fragment again by this tag.
        showFragmentWithId("TAG_FRAGMENT_DETAIL_PLAYLIST", R.id.container, FragmentDetailTracks.class.getName(), 0, args);
    }

    private String getListTitle(int type) {
        if (type == 12) {
            PlaylistModel playlist = playlistManager.getCurrentPlaylist();
            return playlist != null ? playlist.getName() : null;
        }
        if (type == 16) {
            CategoryModel category = playlistManager.getSelectedCategory();
            return category != null ? category.getName() : null;
        }
        // For example, 14 gives the favourites title; 22, 0 or any other unmatched type gives the
        // recently-added title.
        return getString(type == 14 ? R.string.title_my_favorite : R.string.title_recently_added);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A change made on this screen is broadcast to the others.
     */
    @Override
    public void updateFragmentsFavorite(String id, boolean isFavorite, boolean sendBroadcast) {
        super.updateFragmentsFavorite(id, isFavorite, sendBroadcast);
        if (sendBroadcast) {
            // The value follows the base's convention: true sends 7 and false sends 8.
            broadcastFavorite(id, isFavorite ? 7 : 8);
        }
    }

    /**
     * The playlists changed here (9): the other screens are told.
     */
    @Override
    public void onSectionSelected(int type) {
        super.onSectionSelected(type);
        if (type == 9) {
            broadcastAction(".action.ACTION_PLAYLIST");
        }
    }

    @Override
    public void onFloatEvent(String youtubeId, String action, int type) {
        super.onFloatEvent(youtubeId, action, type);
        if (action.equalsIgnoreCase(getPackageName() + ".action.ACTION_FAVORITE")) {
            // sendBroadcast is false so a change heard from a broadcast is not broadcast again and
            // heard once more. Type 7 gives true; 8, or -1 for a missing value, gives false.
            updateFragmentsFavorite(youtubeId, type == 7, false);
        } else if (action.equalsIgnoreCase(getPackageName() + ".action.PLAY")) {
            // The cast holds because onCreate added a FragmentDetailTracks under this tag.
            FragmentDetailTracks fragment = (FragmentDetailTracks) getSupportFragmentManager()
                    .findFragmentByTag("TAG_FRAGMENT_DETAIL_PLAYLIST");
            if (fragment != null) {
                fragment.refreshAdapter();
            }
        }
    }
}
