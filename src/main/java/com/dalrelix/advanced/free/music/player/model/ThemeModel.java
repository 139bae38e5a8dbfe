/*
 * Pairs a colour set, fixed at construction, with a gradient drawable that the caller builds and
 * sets later; getGradientDrawable returns null until setGradientDrawable has run.
 */
package com.dalrelix.advanced.free.music.player.model;

import android.graphics.drawable.GradientDrawable;

import unnamed.ColorModel;

public class ThemeModel {
    private ColorModel colorModel;
    private GradientDrawable gradientDrawable;

    public ThemeModel(ColorModel colorModel) {
        this.colorModel = colorModel;
    }

    public ColorModel getColorModel() {
        return colorModel;
    }

    public GradientDrawable getGradientDrawable() {
        return gradientDrawable;
    }

    public void setGradientDrawable(GradientDrawable gradientDrawable) {
        this.gradientDrawable = gradientDrawable;
    }
}
