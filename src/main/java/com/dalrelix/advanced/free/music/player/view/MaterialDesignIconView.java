package com.dalrelix.advanced.free.music.player.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws glyphs of the Material Design Icons font. The icon_* strings hold a glyph
 * as an HTML character reference, so code sets them through Html.fromHtml, and a glyph given in a
 * layout's android:text is decoded the same way here.
 */
@SuppressWarnings("deprecation")
public class MaterialDesignIconView extends TextView {

    private static Typeface iconTypeface;

    public MaterialDesignIconView(Context context) {
        super(context);
        init(context);
    }

    public MaterialDesignIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialDesignIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setTypeface(getIconTypeface(context));
        CharSequence text = getText();
        if (text != null && text.toString().contains("&#")) {
            setText(Html.fromHtml(text.toString()));
        }
    }

    private static synchronized Typeface getIconTypeface(Context context) {
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/materialdesignicons-webfont.ttf");
        }
        return iconTypeface;
    }
}
