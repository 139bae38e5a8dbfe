package com.ypyproductions.youtubeapi.youtube.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a list answer of the video service, or its error.
 */
public class YTTotalObject {
    private String kind;
    private String nextPageToken;
    private String prevPageToken;
    private PageInfo pageInfo;
    @SerializedName("items")
    private ArrayList<YTItemObject> listItemObjects;
    private Error error;

    /**
     * True when the answer holds a list and no error.
     */
    public boolean isResultOk() {
        return error == null && listItemObjects != null;
    }

    public ArrayList<YTItemObject> getListItemObjects() {
        return listItemObjects;
    }

    /**
     * Null on the last page.
     */
    public String getNextPageToken() {
        return nextPageToken;
    }

    public int getTotalResults() {
        return pageInfo != null ? pageInfo.totalResults : 0;
    }

    public static class PageInfo {
        private int totalResults;
        private int resultsPerPage;
    }

    public static class Error {
        private int code;
        private String message;
    }
}
