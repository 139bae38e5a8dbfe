package unnamed;

import android.graphics.Color;

/**
 * One theme: the three colours of its gradient and the primary, accent and menu colours, kept as
 * "#RRGGBB" in the program's gradient data.
 */
public class ColorModel {
    private String start;
    private String mid;
    private String end;
    private String primary;
    private String accent;
    private String menu;

    public int getStartColor() {
        return Color.parseColor(start);
    }

    public int getMidColor() {
        return Color.parseColor(mid);
    }

    public int getEndColor() {
        return Color.parseColor(end);
    }

    public int getPrimaryColor() {
        return Color.parseColor(primary);
    }

    public int getAccentColor() {
        return Color.parseColor(accent);
    }

    public int getMenuColor() {
        return Color.parseColor(menu);
    }
}
