/*
 * Binds YTItemObject items into playlist rows. Each row shows a title, an author line for items of
 * type 2, and the artwork or a transparent placeholder. Behind it sits a gradient derived from the
 * title and cached on each item. getItemViewType marks native-ad items with type 1 and allows for
 * the header offset, but holder creation always inflates the same playlist row. Row taps go to an
 * optional YoutubeClickListener.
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

import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.view.MaterialDesignIconView;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.util.ArrayList;
import java.util.Locale;

public class YoutubePlaylistAdapter extends BaseRecyclerAdapter {
    public static final String TAG = YoutubePlaylistAdapter.class.getSimpleName();

    public interface YoutubeClickListener {
        void onItemClick(YTItemObject model);
    }

    private YoutubeClickListener clickListener;
    private LayoutInflater inflater;
    private Typeface titleFont, authorFont;

    public YoutubePlaylistAdapter(Context context, ArrayList<? extends Object> list,
                                  Typeface titleFont, Typeface authorFont) {
        super(context, list);
        inflater = LayoutInflater.from(context);
        this.titleFont = titleFont;
        this.authorFont = authorFont;
    }

    public void setOnItemClickListener(YoutubeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The switch has only a default branch, so every view type, type 1 included, gets a
        // YoutubeViewHolder.
        switch (viewType) {

            default:
                itemView = inflater.inflate(R.layout.item_playlist_youtube, parent, false);
                return new YoutubeViewHolder(itemView);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No type check is made; the cast holds because onCreateItemViewHolder only returns
        // YoutubeViewHolder.
        final YoutubeViewHolder viewHolder = (YoutubeViewHolder) holder;
        final YTItemObject ytItemObject = (YTItemObject) (items.get(position));
        viewHolder.titleText.setText(ytItemObject.getTitle());
        // Only type 2 items show the author line. Other items hide it with GONE so the row
        // collapses and leaves no empty space.
        if (ytItemObject.getType() == 2) {
            viewHolder.authorText.setVisibility(View.VISIBLE);
            String author = ytItemObject.getSnippetObject().getChannelTitle();
            // An empty channel title, or one containing "<unknown>" in any case, becomes the
            // title_unknown label. For example, "<UNKNOWN> Mix" lowercases to "<unknown> mix" and
            // matches.
            if (StringUtils.isEmpty(author)
                    || author.toLowerCase(Locale.US).contains(
                    "<unknown>")) {
                author = context.getString(R.string.title_unknown);
            }
            viewHolder.authorText.setText(author);
        } else {
            viewHolder.authorText.setVisibility(View.GONE);
        }
        GradientDrawable gradientDrawable = ytItemObject.getGradientDrawable();
        // The activity computes the gradient from the title once per item and the item keeps it;
        // the context must be a DBFragmentActivity.
        if (gradientDrawable == null) {
            gradientDrawable = ((DBFragmentActivity) context).getThemeGradient(ytItemObject.getTitle());
            ytItemObject.setGradientDrawable(gradientDrawable);
        }
        viewHolder.bgIcon.setBackground(gradientDrawable);
        String artWorkUrl = ytItemObject.getArtWorkUrl();
        // An empty URL sets the placeholder explicitly so a recycled row does not keep the
        // previous item's artwork.
        if (!StringUtils.isEmpty(artWorkUrl)) {
            GlideHelper.loadImage(context,
                    viewHolder.playlistImage, artWorkUrl,
                    R.drawable.background_transparent);
        } else {
            viewHolder.playlistImage
                    .setImageResource(R.drawable.background_transparent);
        }

        // Rebound on every bind so the closure always holds the item this holder currently shows.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(ytItemObject);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Native ad rows use view type 1; with a header the list is shifted by one
        if (hasHeader) {
            // With a header, adapter position 0 is the header row and item i sits at position i+1.
            // So position 3 reads items.get(2), and the header itself is never type 1.
            if (position > 0) {
                YTItemObject item = (YTItemObject) items
                        .get(position - 1);
                if (item.isNativeAds()) {
                    return 1;
                }
            }
        } else {
            YTItemObject item = (YTItemObject) items
                    .get(position);
            if (item.isNativeAds()) {
                return 1;
            }
        }
        // Rows that are not ads fall back to the base class's view type.
        return super.getItemViewType(position);
    }

    private class YoutubeViewHolder extends RecyclerView.ViewHolder {
        public ImageView playlistImage;
        public MaterialDesignIconView indicatorIcon, bgIcon;
        public TextView titleText, authorText;
        public RelativeLayout rootLayout;

        /**
         * Views are found and typefaces applied once per holder; binds only change text, images,
         * visibility and listeners.
         */
        public YoutubeViewHolder(View itemView) {
            super(itemView);
            playlistImage = (ImageView) itemView.findViewById(R.id.img_playlist);
            indicatorIcon = (MaterialDesignIconView) itemView.findViewById(R.id.img_indicator);
            bgIcon = (MaterialDesignIconView) itemView.findViewById(R.id.img_bg);
            titleText = (TextView) itemView.findViewById(R.id.tv_name);
            authorText = (TextView) itemView.findViewById(R.id.tv_author);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);
            titleText.setTypeface(titleFont);
            authorText.setTypeface(authorFont);
        }

    }

}
