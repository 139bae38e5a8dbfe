/*
 * Holds an item's snippet as Gson reads it: publish data, titles, description, the thumbnails
 * keyed by size name, and the resource id that playlist items carry. Only getters are offered, so
 * values come from parsing alone.
 */
package com.ypyproductions.youtubeapi.youtube.model;

import java.util.Map;

public class YTSnippetObject {
    private String publishedAt;
    private String channelId;
    private String title;
    private String description;
    private String channelTitle;
    private Map<String, Thumbnail> thumbnails;
    /**
     * Set on playlist items: the video that the item holds.
     */
    private YTIdObject resourceId;

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public YTIdObject getResourceId() {
        return resourceId;
    }

    /**
     * The largest of the high, medium and default thumbnails that is there, or null.
     */
    public String getThumbnailUrl() {
        if (thumbnails != null) {
            // Sizes are tried from largest to smallest and the first with a url wins; with only
            // "medium" and "default" present, medium's url is returned.
            for (String size : new String[]{"high", "medium", "default"}) {
                Thumbnail thumbnail = thumbnails.get(size);
                if (thumbnail != null && thumbnail.url != null) {
                    return thumbnail.url;
                }
            }
        }
        return null;
    }

    /**
     * One size's entry as Gson fills it; only url is read here.
     */
    public static class Thumbnail {
        private String url;
        private int width;
        private int height;
    }
}
