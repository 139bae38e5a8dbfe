package unnamed;

import java.util.ArrayList;

/**
 * The themes that ship with the program (res/raw/gradient_colors.json).
 */
public class GradientColors {
    private ArrayList<ColorModel> colors;

    public ArrayList<ColorModel> getColors() {
        return colors;
    }

    /**
     * The theme for a name: the same name always gets the same one. Null when there is none.
     */
    public ColorModel getColorForName(String name) {
        if (colors == null || colors.size() == 0) {
            return null;
        }
        int hash = name != null ? name.hashCode() : 0;
        return colors.get(Math.abs(hash % colors.size()));
    }
}
