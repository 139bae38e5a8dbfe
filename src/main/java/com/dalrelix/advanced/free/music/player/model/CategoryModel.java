/*
 * Built from the server's JSON by Gson: the JSON keys playlist_id and childs map onto the
 * playlistId and listChilds fields, while the video count and gradient are transient, so Gson
 * neither reads nor writes them and the client sets them for display.
 */
package com.dalrelix.advanced.free.music.player.model;

import android.graphics.drawable.GradientDrawable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A genre category of the list server: a parent holds children, and a child names a playlist of
 * the video service.
 */
public class CategoryModel {
    private String id;
    private String name;
    private String img;
    @SerializedName("playlist_id")
    private String playlistId;
    @SerializedName("childs")
    private ArrayList<CategoryModel> listChilds;
    private transient long numberVideo;
    private transient GradientDrawable gradientDrawable;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public ArrayList<CategoryModel> getListChilds() {
        return listChilds;
    }

    /**
     * A missing childs array and an empty one both make a leaf category.
     */
    public boolean isParent() {
        return listChilds != null && listChilds.size() > 0;
    }

    public long getNumberVideo() {
        return numberVideo;
    }

    public void setNumberVideo(long numberVideo) {
        this.numberVideo = numberVideo;
    }

    public GradientDrawable getGradientDrawable() {
        return gradientDrawable;
    }

    public void setGradientDrawable(GradientDrawable gradientDrawable) {
        this.gradientDrawable = gradientDrawable;
    }
}
