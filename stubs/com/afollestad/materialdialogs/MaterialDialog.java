package com.afollestad.materialdialogs;

/*
 * Stand-in for MaterialDialog of the material-dialogs library: the program calls its builder and
 * button callback by one-letter member names, so this stand-in has exactly those names. The
 * dialog builds its view in code: a title, a content text and a row with a neutral button on the
 * left and a positive button on the right, in the colours and fonts given to the builder.
 *
 * Builder: a(int) title, d(int) content, h(int) positive text, k(int) neutral text,
 * l(int) background colour, b(int) title colour, e(int) content colour, i(int) positive colour,
 * j(int) neutral colour, a(boolean) cancelable, a(Typeface, Typeface) title and content fonts
 * (the title font also serves the buttons), a(ButtonCallback) the callback, b() builds.
 * ButtonCallback: b(dialog) on the positive button, c(dialog) on the neutral one; the dialog
 * dismisses itself after either.
 */

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    private MaterialDialog(final Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));

        Context context = builder.context;
        int padding = dp(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));

        if (builder.titleRes != 0) {
            TextView title = new TextView(context);
            title.setText(builder.titleRes);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTextColor(builder.titleColor);
            title.setTypeface(builder.titleFont);
            title.setPadding(0, 0, 0, dp(16));
            root.addView(title);
        }
        if (builder.contentRes != 0) {
            TextView content = new TextView(context);
            content.setText(builder.contentRes);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setTextColor(builder.contentColor);
            content.setTypeface(builder.contentFont);
            root.addView(content);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        buttons.setPadding(0, dp(16), 0, 0);
        if (builder.neutralRes != 0) {
            buttons.addView(button(builder, builder.neutralRes, builder.neutralColor, false));
        }
        View space = new View(context);
        buttons.addView(space, new LinearLayout.LayoutParams(0, 0, 1f));
        if (builder.positiveRes != 0) {
            buttons.addView(button(builder, builder.positiveRes, builder.positiveColor, true));
        }
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(final Builder builder, int textRes, int color, final boolean positive) {
        TextView button = new TextView(getContext());
        button.setText(textRes);
        button.setAllCaps(true);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(color);
        button.setTypeface(builder.titleFont);
        button.setPadding(dp(8), dp(12), dp(8), dp(12));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.callback != null) {
                    if (positive) {
                        builder.callback.b(MaterialDialog.this);
                    } else {
                        builder.callback.c(MaterialDialog.this);
                    }
                }
                dismiss();
            }
        });
        return button;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    public static class Builder {

        private final Context context;
        private int titleRes;
        private int contentRes;
        private int positiveRes;
        private int neutralRes;
        private int backgroundColor = Color.WHITE;
        private int titleColor = Color.BLACK;
        private int contentColor = Color.DKGRAY;
        private int positiveColor = Color.BLACK;
        private int neutralColor = Color.BLACK;
        private boolean cancelable = true;
        private Typeface titleFont;
        private Typeface contentFont;
        private ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title text. */
        public Builder a(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        /** Content text. */
        public Builder d(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        /** Positive button text. */
        public Builder h(int positiveRes) {
            this.positiveRes = positiveRes;
            return this;
        }

        /** Neutral button text. */
        public Builder k(int neutralRes) {
            this.neutralRes = neutralRes;
            return this;
        }

        /** Background colour. */
        public Builder l(int color) {
            this.backgroundColor = color;
            return this;
        }

        /** Title colour. */
        public Builder b(int color) {
            this.titleColor = color;
            return this;
        }

        /** Content colour. */
        public Builder e(int color) {
            this.contentColor = color;
            return this;
        }

        /** Positive button colour. */
        public Builder i(int color) {
            this.positiveColor = color;
            return this;
        }

        /** Neutral button colour. */
        public Builder j(int color) {
            this.neutralColor = color;
            return this;
        }

        /** Whether back and an outside touch close the dialog. */
        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Fonts: the first for the title and buttons, the second for the content. */
        public Builder a(Typeface titleFont, Typeface contentFont) {
            this.titleFont = titleFont;
            this.contentFont = contentFont;
            return this;
        }

        public Builder a(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Builds the dialog. */
        public MaterialDialog b() {
            return new MaterialDialog(this);
        }
    }

    public static abstract class ButtonCallback {

        /** The positive button was pressed. */
        public void b(MaterialDialog dialog) {
        }

        /** The neutral button was pressed. */
        public void c(MaterialDialog dialog) {
        }
    }
}
