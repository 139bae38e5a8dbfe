package com.dalrelix.advanced.free.music.player.model;

/**
 * An answer of the list server: a status, 200 when it holds data.
 */
public class ResultModel {
    private int status;

    public boolean isResultOk() {
        return status == 200;
    }
}
