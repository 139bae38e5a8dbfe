/*
 * Server answer whose data is a plain list of keyword strings.
 */
package com.dalrelix.advanced.free.music.player.model;

import java.util.ArrayList;

public class ResultKeywordModel extends ResultModel {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
