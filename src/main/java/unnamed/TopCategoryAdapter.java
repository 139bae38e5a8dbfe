/*
 * Shows top categories as square grid tiles, each with a name and a rounded gradient background.
 * On first bind the tile asks the hosting activity for a gradient by category name. It rounds the
 * corners using the small_margin dimension and caches the gradient on the model so later binds
 * reuse it. Taps go to an optional CategoryClickListener. A positive grid height sets both the
 * width and the height of every tile.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.CategoryModel;

import java.util.ArrayList;

public class TopCategoryAdapter extends BaseRecyclerAdapter {
    public static final String TAG = TopCategoryAdapter.class.getSimpleName();

    public interface CategoryClickListener {
        void onClick(CategoryModel model);
    }

    private CategoryClickListener clickListener;
    private LayoutInflater inflater;
    private Typeface typeface;
    private int gridHeight;

    public TopCategoryAdapter(Context context, ArrayList<? extends Object> list, Typeface typeface,
                              int gridHeight) {
        super(context, list);
        inflater = LayoutInflater.from(context);
        this.typeface = typeface;
        this.gridHeight = gridHeight;
    }

    public void setOnCategoryClickListener(CategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_top_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Neither cast is guarded by a type check, so every holder bound here must be a
        // CategoryViewHolder and every item a CategoryModel.
        final CategoryModel model = (CategoryModel) items.get(position);
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.genreNameText.setText(model.getName());
        GradientDrawable gradientDrawable = model.getGradientDrawable();
        if (gradientDrawable == null) {
            gradientDrawable = ((DBFragmentActivity) context).getThemeGradient(model.getName());
            // A null gradient is neither rounded nor cached, so the next bind asks the activity
            // again. Meanwhile the tile keeps whatever background it already had.
            if (gradientDrawable != null) {
                // getDimensionPixelOffset turns the dimension into whole pixels by truncation. The
                // radius is set before caching, so every later bind of this model reuses the
                // rounded drawable.
                gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelOffset(R.dimen.small_margin));
                model.setGradientDrawable(gradientDrawable);
            }
        }
        if (gradientDrawable != null) {
            viewHolder.genreImage.setBackground(gradientDrawable);
        }
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(model);
                }
            }
        });
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView genreImage;
        public TextView genreNameText;
        public RelativeLayout rootLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            genreImage = (ImageView) itemView.findViewById(R.id.img_genre);
            genreNameText = (TextView) itemView.findViewById(R.id.tv_genre_name);
            // A TextView must be selected for marquee ellipsizing to scroll. It is set once here
            // because the holder is reused across binds.
            genreNameText.setSelected(true);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);
            // Both width and height take gridHeight, so the tiles are square; zero or a negative
            // value keeps the layout's size.
            if (gridHeight > 0) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                params.height = gridHeight;
                params.width = gridHeight;
                rootLayout.setLayoutParams(params);
            }
            genreNameText.setTypeface(typeface);
        }
    }
}
