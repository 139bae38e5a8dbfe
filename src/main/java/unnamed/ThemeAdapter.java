/*
 * Shows selectable colour themes as a grid of swatches, one per ThemeModel in the list the base
 * class holds. Each swatch gets a gradient that the hosting activity builds from the theme's
 * colours, and that gradient is cached on the model. A check mark appears when the saved primary,
 * accent and menu colours in AppPreferences all equal the theme's. Taps go to an optional
 * ThemeClickListener. A positive grid height given at construction sets every cell to that height.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.ThemeModel;
import com.dalrelix.advanced.free.music.player.view.MaterialDesignIconView;

import java.util.ArrayList;

public class ThemeAdapter extends BaseRecyclerAdapter {
    public static final String TAG = ThemeAdapter.class.getSimpleName();

    public interface ThemeClickListener {
        void onClick(ThemeModel model);
    }

    private ThemeClickListener clickListener;
    private LayoutInflater inflater;
    /**
     * Cell height in pixels applied to each row root when its holder is created; zero or a
     * negative value keeps the layout's own height.
     */
    private int gridHeight;

    public ThemeAdapter(Context context, ArrayList<? extends Object> list, int gridHeight) {
        super(context, list);
        inflater = LayoutInflater.from(context);
        this.gridHeight = gridHeight;
    }

    public void setOnThemeClickListener(ThemeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_grid_bg, parent, false);
        return new ThemeViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThemeViewHolder) {
            final ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
            // The position is taken as an index into items directly, so the base class must
            // already have removed any header offset.
            final ThemeModel themeModel = (ThemeModel) (items.get(position));
            ColorModel colorModel = themeModel.getColorModel();
            // Without a colour model this bind leaves the check mark and background as they were;
            // only the click listener below is set.
            if (colorModel != null) {
                // The check mark is shown only when all saved colors match this theme
                boolean isPrimaryEquals = (AppPreferences.getPrimaryColor(context) == colorModel.getPrimaryColor());
                boolean isAccentEquals = (AppPreferences.getAccentColor(context) == colorModel.getAccentColor());
                boolean isMenuEquals = (AppPreferences.getMenuColor(context) == colorModel
                        .getMenuColor());
                // The three results are combined, so one mismatch hides the mark; matching primary
                // and accent colours with a different menu colour shows no check.
                viewHolder.checkIcon.setVisibility(isPrimaryEquals & isAccentEquals & isMenuEquals ? View.VISIBLE
                        : View.GONE);
                GradientDrawable gradientDrawable = themeModel.getGradientDrawable();
                // The activity builds the gradient once from the colour model, and storing it on
                // the theme lets later binds skip that work. The context must be a
                // DBFragmentActivity.
                if (gradientDrawable == null) {
                    gradientDrawable = ((DBFragmentActivity) context)
                            .createGradientFromColors(colorModel);
                    themeModel.setGradientDrawable(gradientDrawable);
                }
                viewHolder.imageBg.setBackground(gradientDrawable);
            }
            // Set on every bind so a recycled holder reports the theme it currently shows.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(themeModel);
                    }
                }
            });
        }
    }

    private class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageBg;
        public MaterialDesignIconView checkIcon;
        public RelativeLayout rootLayout;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            imageBg = (ImageView) itemView.findViewById(R.id.img_bg);
            checkIcon = (MaterialDesignIconView) itemView.findViewById(R.id.icon_check);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);
            // The height is applied once when the holder is created, not on each bind, so every
            // recycled cell keeps it.
            if (gridHeight > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
                params.height = gridHeight;
                rootLayout.setLayoutParams(params);
            }
        }
    }
}
