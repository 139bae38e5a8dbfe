/*
 * Holds a title and its info text, set once by the constructor and only read afterwards.
 */
package com.dalrelix.advanced.free.music.player.model;

public class HelpModel {
    private String title;
    private String info;

    public HelpModel(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
