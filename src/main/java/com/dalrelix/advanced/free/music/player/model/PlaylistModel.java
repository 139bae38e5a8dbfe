/*
 * Keeps a playlist's id and name with two separate lists, the track ids and the loaded track
 * objects, which callers set independently. The track count is read from the id list and the
 * artwork from the object list, so the two agree only while callers keep both lists in step.
 */
package com.dalrelix.advanced.free.music.player.model;

import android.graphics.drawable.GradientDrawable;

import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.util.ArrayList;

/**
 * A playlist of the user, kept with its tracks; one with a playlist id stands for a category of
 * the video service instead.
 */
public class PlaylistModel {
    private long id;
    private String name;
    private String playlistId;
    private CategoryModel categoryModel;
    /**
     * Null until set; getNumberVideo counts null as zero tracks.
     */
    private ArrayList<String> listTrackIds;
    private ArrayList<YTItemObject> listTrackObjects;
    /**
     * Transient, so Java or Gson serialisation leaves it out; the caller builds it for display.
     */
    private transient GradientDrawable gradientDrawable;

    public PlaylistModel(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public CategoryModel getCategoryModel() {
        return categoryModel;
    }

    public ArrayList<String> getListTrackIds() {
        return listTrackIds;
    }

    public void setListTrackIds(ArrayList<String> listTrackIds) {
        this.listTrackIds = listTrackIds;
    }

    public ArrayList<YTItemObject> getListTrackObjects() {
        return listTrackObjects;
    }

    public void setListTrackObjects(ArrayList<YTItemObject> listTrackObjects) {
        this.listTrackObjects = listTrackObjects;
    }

    public long getNumberVideo() {
        return listTrackIds != null ? listTrackIds.size() : 0;
    }

    /**
     * The artwork of the first track, or null for an empty playlist.
     */
    public String getArtwork() {
        if (listTrackObjects != null && listTrackObjects.size() > 0) {
            return listTrackObjects.get(0).getArtWorkUrl();
        }
        return null;
    }

    public GradientDrawable getGradientDrawable() {
        return gradientDrawable;
    }

    public void setGradientDrawable(GradientDrawable gradientDrawable) {
        this.gradientDrawable = gradientDrawable;
    }
}
