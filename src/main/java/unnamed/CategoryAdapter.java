/*
 * Shows a plain list of category rows with no header, each with a name, a count and a picture or
 * colour gradient. Items must be CategoryModel objects, and the Context must be a
 * DBFragmentActivity, because the gradient lookup casts to it. On each bind the row's image comes
 * from the gradient cached on the model, or from a gradient looked up by name, or else from the
 * model's image URL through GlideHelper. A click anywhere on the row is passed to the registered
 * OnCategoryClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.CategoryModel;

import java.util.ArrayList;

public class CategoryAdapter extends BaseRecyclerAdapter {
    public static final String TAG = CategoryAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private Typeface typeface;
    private OnCategoryClickListener listener;

    public CategoryAdapter(Context context, ArrayList<? extends Object> items, Typeface typeface) {
        super(context, items);

        inflater = LayoutInflater.from(context);
        this.typeface = typeface;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is already an index into items because the base adapter removes any header
        // offset, and the cast fails for anything other than a CategoryModel.
        final CategoryModel item = (CategoryModel) items.get(position);

        if (holder instanceof CategoryListViewHolder) {
            CategoryListViewHolder categoryViewHolder = (CategoryListViewHolder) holder;

            //Set name and image for category item
            categoryViewHolder.nameView.setText(item.getName());

            // getNumberVideo is shown as a plain decimal string.
            categoryViewHolder.countView.setText(String.valueOf(item.getNumberVideo()));

            GradientDrawable drawable = item.getGradientDrawable();
            if (drawable == null) {
                // The gradient found by name is stored on the model, so later binds of the same
                // item skip this lookup. Unlike the other category adapters, this one sets no
                // corner radius on it.
                drawable = ((DBFragmentActivity) context).getThemeGradient(item.getName());
                if (drawable != null) {
                    item.setGradientDrawable(drawable);
                }
            }
            // A recycled row drops the other branch's picture or gradient.
            if (drawable != null) {
                Glide.clear(categoryViewHolder.imageView);
                categoryViewHolder.imageView.setImageDrawable(null);
                categoryViewHolder.imageView.setBackground(drawable);
            }
            else {
                categoryViewHolder.imageView.setBackground(null);
                // This branch does not check for an empty URL first. It passes
                // R.drawable.grey_rect along with the URL.
                GlideHelper.loadImage(context, categoryViewHolder.imageView, item.getImg(), R.drawable.grey_rect);
            }

            // A new click listener is attached on every bind and captures this row's item, so a
            // recycled view never reports its old item. The listener field is read at click time,
            // so a listener set after binding still receives clicks.
            categoryViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(item);
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category_list, parent, false);
        return new CategoryListViewHolder(view);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * This is Category Viewholder
     */
    private class CategoryListViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView;
        public TextView countView;
        public RelativeLayout rootLayout;

        public CategoryListViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_category);
            countView = (TextView) itemView.findViewById(R.id.tv_number_video);
            nameView = (TextView) itemView.findViewById(R.id.tv_cat_name);
            // The TextView is marked selected so that a marquee ellipsize, if the layout sets one,
            // can scroll.
            nameView.setSelected(true);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);

            // The typeface is applied once, when the holder is created, not on each bind.
            countView.setTypeface(typeface);
            nameView.setTypeface(typeface);
        }
    }

    public interface OnCategoryClickListener {
        void onClick(CategoryModel categoryModel);
    }
}
