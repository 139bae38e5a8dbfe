/*
 * Shows categories as a sectioned list: section titles with a "see more" link, and category cards
 * under them, with an optional header view on top. Each CategoryModel's isParent flag picks its
 * view type in getItemViewType. onCreateItemViewHolder inflates the title layout or the card
 * layout for that type, and onBindItemViewHolder fills in whichever holder comes back. A card
 * shows a gradient, a loaded picture or a grey placeholder, in that order of preference. Both a
 * title's "see more" and a card click report the model to a single CategoryClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.CategoryModel;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseRecyclerAdapter {
    public static final    String TAG        = CategoryListAdapter.class.getSimpleName();
    /**
     * Positive values, so they stay apart from the base adapter's header type of -1.
     */
    protected static final int    TYPE_PARENT = 1;
    protected static final int    TYPE_CHILD  = 2;
    private LayoutInflater          inflater;
    private Typeface                headerTypeface;
    private Typeface                typeface;
    private CategoryClickListener listener;

    public CategoryListAdapter(Context context, ArrayList<? extends Object> items, Typeface headerTypeface, Typeface typeface) {
        super(context, items);

        inflater = LayoutInflater.from(context);
        this.headerTypeface = headerTypeface;
        this.typeface = typeface;
    }

    public CategoryListAdapter(Context context, ArrayList<? extends Object> items, View headerView, Typeface headerTypeface, Typeface typeface) {
        super(context, items, headerView);

        inflater = LayoutInflater.from(context);
        this.headerTypeface = headerTypeface;
        this.typeface = typeface;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The index has already had the header offset removed.
        final CategoryModel item = (CategoryModel) items.get(position);

        // Section title rows only show the name and wire "see more". They get no count and no
        // image.
        if (holder instanceof CategoryHeaderViewHolder) {
            CategoryHeaderViewHolder headerViewHolder = (CategoryHeaderViewHolder) holder;
            headerViewHolder.titleView.setText(item.getName());
            headerViewHolder.seeMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(item);
                    }
                }
            });
        }
        else if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

            //Set name and image for category item
            categoryViewHolder.nameView.setText(item.getName());

            categoryViewHolder.countView.setText(String.valueOf(item.getNumberVideo()));

            // A gradient already on the item is used first. Otherwise one is fetched from the
            // activity by name, rounded, and stored on the item with setGradientDrawable.
            GradientDrawable drawable = item.getGradientDrawable();
            if (drawable == null) {
                drawable = ((DBFragmentActivity) context).getThemeGradient(item.getName());
                if (drawable != null) {
                    // The radius is the R.dimen.small_margin dimension as a whole pixel offset,
                    // and it is set before the drawable is cached on the model.
                    drawable.setCornerRadius(context.getResources().getDimensionPixelOffset(R.dimen.small_margin));
                    item.setGradientDrawable(drawable);
                }
            }
            // A recycled row drops the other branch's picture or gradient.
            if (drawable != null) {
                Glide.clear(categoryViewHolder.imageView);
                categoryViewHolder.imageView.setImageDrawable(null);
                categoryViewHolder.imageView.setBackground(drawable);
            }
            else if (!TextUtils.isEmpty(item.getImg())) {
                categoryViewHolder.imageView.setBackground(null);
                GlideHelper.loadImage(context, categoryViewHolder.imageView, item.getImg(), R.drawable.grey_rect);
            }
            else {
                // With neither a gradient nor a URL, clearing Glide cancels any load still pending
                // for this recycled view, so it cannot later replace the grey rectangle.
                Glide.clear(categoryViewHolder.imageView);
                categoryViewHolder.imageView.setBackground(null);
                categoryViewHolder.imageView.setImageResource(R.drawable.grey_rect);
            }

            // Cards and "see more" links call the same onClick. A receiver can tell them apart
            // only through the model, for example with isParent.
            categoryViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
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
        RecyclerView.ViewHolder result;
        // Any type other than TYPE_PARENT gets a card. The header type -1 never reaches this
        // method because the base class handles it first.
        if (viewType == TYPE_PARENT) {
            View view = inflater.inflate(R.layout.item_category_header, parent, false);
            result = new CategoryHeaderViewHolder(view);
        }
        else {
            View view = inflater.inflate(R.layout.item_category_home, parent, false);
            result = new CategoryViewHolder(view);
        }

        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with a header and items [A (parent), B (child)], position 0 goes to super
        // and yields the header type, position 1 reads A and gives TYPE_PARENT, and position 2
        // reads B and gives TYPE_CHILD.
        if (hasHeader) {
            if (position > 0) {
                return ((CategoryModel) items.get(position - 1)).isParent() ? TYPE_PARENT : TYPE_CHILD;
            }
            else {
                return super.getItemViewType(position);
            }
        }
        else {
            return ((CategoryModel) items.get(position)).isParent() ? TYPE_PARENT : TYPE_CHILD;
        }
    }

    public void setOnCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * This is Category Viewholder
     */
    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView  nameView;
        public TextView  countView;
        public CardView  cardView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_category);
            nameView = (TextView) itemView.findViewById(R.id.tv_cat_name);
            nameView.setSelected(true);
            countView = (TextView) itemView.findViewById(R.id.tv_number_video);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            // Only the name gets headerTypeface. countView keeps the font from its layout, and the
            // typeface field is not applied to this holder.
            nameView.setTypeface(headerTypeface);
        }
    }

    private class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView seeMoreView;

        public CategoryHeaderViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            titleView.setSelected(true);
            seeMoreView = (TextView) itemView.findViewById(R.id.tv_see_more);

            // Both title-row texts use the header typeface.
            titleView.setTypeface(headerTypeface);
            seeMoreView.setTypeface(headerTypeface);
        }
    }

    public interface CategoryClickListener {
        void onClick(CategoryModel model);
    }
}
