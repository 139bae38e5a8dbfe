package com.ypyproductions.youtubeapi.youtube.model;

import android.graphics.drawable.GradientDrawable;

import com.google.gson.annotations.SerializedName;

/**
 * A video, playlist or channel of the video service, with what the screens keep on it.
 */
public class YTItemObject {
    private String kind;
    @SerializedName("id")
    private YTIdObject idObject;
    @SerializedName("snippet")
    private YTSnippetObject snippetObject;
    @SerializedName("contentDetails")
    private YTContentDetailObject contentDetailObject;
    private transient boolean favorites;
    private transient GradientDrawable gradientDrawable;

    /**
     * A playlist item gives the video it holds; any other item the id its type names.
     */
    public String getId() {
        if (snippetObject != null && snippetObject.getResourceId() != null
                && snippetObject.getResourceId().getVideoId() != null) {
            return snippetObject.getResourceId().getVideoId();
        }
        return idObject != null ? idObject.getId() : null;
    }

    public int getType() {
        return idObject != null ? idObject.getType() : 0;
    }

    public YTIdObject getIdObject() {
        return idObject;
    }

    public void setIdObject(YTIdObject idObject) {
        this.idObject = idObject;
    }

    public YTSnippetObject getSnippetObject() {
        return snippetObject;
    }

    public String getTitle() {
        return snippetObject != null ? snippetObject.getTitle() : null;
    }

    public String getArtWorkUrl() {
        return snippetObject != null ? snippetObject.getThumbnailUrl() : null;
    }

    public YTContentDetailObject getContentDetailObject() {
        return contentDetailObject;
    }

    public void setContentDetailObject(YTContentDetailObject contentDetailObject) {
        this.contentDetailObject = contentDetailObject;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public GradientDrawable getGradientDrawable() {
        return gradientDrawable;
    }

    public void setGradientDrawable(GradientDrawable gradientDrawable) {
        this.gradientDrawable = gradientDrawable;
    }

    /**
     * Ads are not loaded, so no item is an ad.
     */
    public boolean isNativeAds() {
        return false;
    }

    /**
     * A new item with the same fields; the id, snippet and details objects are shared.
     */
    public YTItemObject cloneObject() {
        YTItemObject clone = new YTItemObject();
        clone.kind = kind;
        clone.idObject = idObject;
        clone.snippetObject = snippetObject;
        clone.contentDetailObject = contentDetailObject;
        clone.favorites = favorites;
        clone.gradientDrawable = gradientDrawable;
        return clone;
    }
}
