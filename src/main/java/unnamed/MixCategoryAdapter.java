/*
 * Shows category "mix" tiles with no header, each with a name over a gradient or a cropped
 * picture. Items must be CategoryModel objects, and the Context must be a DBFragmentActivity for
 * the gradient lookup. A bind prefers a gradient cached on the model. Failing that it looks one up
 * by name, rounds it and caches it, or else loads the image URL with a crop, or a default playlist
 * drawable when there is no URL. Card clicks go to the listener set through setOnMixClickListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.CategoryModel;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropTransformation;

public class MixCategoryAdapter extends BaseRecyclerAdapter {
    public static final String TAG = MixCategoryAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private Typeface typeface;
    private int spanCount;

    private OnCategoryClickListener listener;

    /**
     * Built once in the constructor with 640 by 240 and reused for every tile bound by this
     * adapter.
     */
    private final CropTransformation cropTransform;

    public MixCategoryAdapter(Context context, ArrayList<? extends Object> items, Typeface typeface, int spanCount) {
        super(context, items);

        inflater = LayoutInflater.from(context);
        this.typeface = typeface;
        this.spanCount = spanCount;
        cropTransform = new CropTransformation(context, 640, 240);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryModel item = (CategoryModel) items.get(position);
        // The cast has no instanceof check. It holds only because onCreateItemViewHolder creates
        // nothing but MixViewHolder and this adapter has no header constructor.
        MixViewHolder mixViewHolder = (MixViewHolder) holder;

        mixViewHolder.nameView.setText(item.getName());

        GradientDrawable drawable = item.getGradientDrawable();
        if (drawable == null) {
            drawable = ((DBFragmentActivity) context).getThemeGradient(item.getName());
            if (drawable != null) {
                // The radius is the R.dimen.small_margin dimension in whole pixels, and it is
                // applied before the drawable is cached on the model.
                drawable.setCornerRadius(context.getResources().getDimensionPixelOffset(R.dimen.small_margin));
                item.setGradientDrawable(drawable);
            }
        }
        // A recycled tile drops the other branch's picture or gradient.
        if (drawable != null) {
            Glide.clear(mixViewHolder.imageView);
            mixViewHolder.imageView.setImageDrawable(null);
            mixViewHolder.imageView.setBackground(drawable);
        }
        else {
            mixViewHolder.imageView.setBackground(null);
            // The background is cleared before either load so that an old gradient does not show
            // behind the picture.
            if (!TextUtils.isEmpty(item.getImg())) {
                GlideHelper.loadImage(context, mixViewHolder.imageView, item.getImg(), cropTransform, R.drawable.grey_rect);
            }
            else {
                // An empty or missing URL falls back to the bundled default playlist drawable,
                // without the crop.
                GlideHelper.loadImage(context, mixViewHolder.imageView, R.drawable.bg_default_playlist);
            }
        }

        // A new listener is created on each bind and captures this tile's model. The listener
        // field is checked at click time.
        mixViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mix, parent, false);
        return new MixViewHolder(view);
    }

    public void setOnMixClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * This is Category Viewholder
     */
    private class MixViewHolder extends RecyclerView.ViewHolder {

        public ImageView     imageView;
        public TextView      nameView;
        public RelativeLayout rootLayout;
        public CardView       cardView;

        public MixViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_mix);

            nameView = (TextView) itemView.findViewById(R.id.tv_mix_name);
            nameView.setSelected(true);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);

            cardView = (CardView) itemView.findViewById(R.id.card_view);
            nameView.setTypeface(typeface);
        }
    }

    public interface OnCategoryClickListener {
        void onClick(CategoryModel mixModel);
    }
}
