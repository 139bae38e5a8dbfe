package com.ypyproductions.youtubeapi.youtube.model;

/**
 * The id of an item. Type 1 is a video, 2 a playlist and 3 a channel; a plain string id, as the
 * videos, playlists and playlist items lists send it, is kept as videoId with type 0 until a
 * caller tags it.
 */
public class YTIdObject {
    private String kind;
    private String videoId;
    private String playlistId;
    private String channelId;
    private int type;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The id that the type names: the playlist's for 2, the channel's for 3, else the video's.
     */
    public String getId() {
        if (type == 2) {
            return playlistId;
        }
        if (type == 3) {
            return channelId;
        }
        return videoId;
    }
}
