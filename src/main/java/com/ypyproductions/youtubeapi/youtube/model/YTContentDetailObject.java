/*
 * Holds an item's content details as Gson fills them: the duration as the service's text under
 * "duration", and as milliseconds under "duration_ms".
 */
package com.ypyproductions.youtubeapi.youtube.model;

import com.google.gson.annotations.SerializedName;

public class YTContentDetailObject {
    /**
     * As the service sends it, such as "PT4M13S".
     */
    @SerializedName("duration")
    private String durationStr;
    /**
     * In milliseconds.
     */
    @SerializedName("duration_ms")
    private long duration;

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    /**
     * Stays 0 when the answer has no "duration_ms" key, because Gson leaves a missing long at its
     * default.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
