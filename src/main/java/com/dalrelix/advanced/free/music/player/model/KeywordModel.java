/*
 * Wraps one keyword string, fixed at construction, with no setter.
 */
package com.dalrelix.advanced.free.music.player.model;

public class KeywordModel {
    private String keyword;

    public KeywordModel(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
