/*
 * Server answer whose data is a list of categories; the status comes from ResultModel.
 */
package com.dalrelix.advanced.free.music.player.model;

import java.util.ArrayList;

public class ResultCategoryModel extends ResultModel {
    private ArrayList<CategoryModel> data;

    public ArrayList<CategoryModel> getData() {
        return data;
    }
}
