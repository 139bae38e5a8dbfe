/*
 * Binds YTItemObject videos into rows with a title, a channel name, artwork, a cached gradient, a
 * favourite toggle and a playing indicator. A favourite tap goes through the LibraryManager
 * singleton asynchronously. The item's flag changes only in the completion callback, which then
 * reports to the optional VideoClickListener through onFavoriteChanged. The choice between the
 * heart and the equalizer is read from the PlaybackQueue singleton at bind time. So rows must be
 * rebound when the current track or the play state changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.view.MaterialDesignIconView;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import eu.gsottbauer.equalizerview.EqualizerView;

import java.util.ArrayList;
import java.util.Locale;

public class YoutubeVideoAdapter extends BaseRecyclerAdapter {
    public static final String TAG = YoutubeVideoAdapter.class.getSimpleName();

    /**
     * Receives row taps, favourite changes once the library update completes, and overflow-menu
     * taps together with the tapped icon view.
     */
    public interface VideoClickListener {
        void onItemClick(YTItemObject ytItemObject);

        void onFavoriteChanged(YTItemObject ytItemObject, boolean isFavorite);

        void onMenuClick(View view, YTItemObject ytItemObject);
    }

    /**
     * Optional; each handler checks it for null when the click or the completion happens, not at
     * bind time.
     */
    private VideoClickListener clickListener;
    private LayoutInflater inflater;
    private Typeface titleFont, artistFont;

    public YoutubeVideoAdapter(Context context, ArrayList<? extends Object> list,
                               Typeface titleFont, Typeface artistFont) {
        super(context, list);
        inflater = LayoutInflater.from(context);
        this.titleFont = titleFont;
        this.artistFont = artistFont;
    }

    public void setOnVideoClickListener(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {

            default:
                itemView = inflater.inflate(R.layout.item_play_video, parent, false);
                return new VideoViewHolder(itemView);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Creation has only a default branch, so every item row is a VideoViewHolder and is filled
        // here.
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder viewHolder = (VideoViewHolder) holder;
            final YTItemObject ytItemObject = (YTItemObject) (items.get(position));
            viewHolder.songText.setText(ytItemObject.getTitle());
            String singerName = ytItemObject.getSnippetObject().getChannelTitle();
            // A channel title that is empty, or contains "<unknown>" in any case, such as
            // "<Unknown>", is replaced by the title_unknown string.
            if ((StringUtils.isEmpty(singerName))
                    || (singerName.toLowerCase(Locale.US)
                    .contains("<unknown>"))) {
                singerName = context
                        .getString(R.string.title_unknown);
            }
            viewHolder.singerText.setText(singerName);
            GradientDrawable gradientDrawable = ytItemObject.getGradientDrawable();
            // On first bind the activity builds the gradient from the title and the item caches
            // it; the context must be a DBFragmentActivity.
            if (gradientDrawable == null) {
                gradientDrawable = ((DBFragmentActivity) context).getThemeGradient(ytItemObject.getTitle());
                ytItemObject.setGradientDrawable(gradientDrawable);
            }
            viewHolder.bgIcon.setBackground(gradientDrawable);
            String artWorkUrl = ytItemObject.getArtWorkUrl();
            // An empty URL sets the placeholder explicitly so a recycled row does not show the
            // previous item's artwork.
            if (!StringUtils.isEmpty(artWorkUrl)) {
                GlideHelper.loadImage(context,
                        viewHolder.songImage, artWorkUrl,
                        R.drawable.background_transparent);
            } else {
                viewHolder.songImage
                        .setImageResource(R.drawable.background_transparent);
            }
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(ytItemObject);
                    }
                }
            });
            // Each icon string is run through Html.fromHtml before display. A favourite shows
            // icon_heart in yellow_light, and any other item shows icon_heart_outline in
            // white_hint_text.
            boolean isFavorite = ytItemObject
                    .isFavorites();
            viewHolder.favoriteIcon.setText(Html
                    .fromHtml(context
                            .getString(isFavorite ? R.string.icon_heart
                                    : R.string.icon_heart_outline)));
            viewHolder.favoriteIcon.setTextColor(context.getResources()
                    .getColor(
                            isFavorite ? R.color.yellow_light
                                    : R.color.white_hint_text));
            viewHolder.menuIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onMenuClick(viewHolder.menuIcon, ytItemObject);
                    }
                }
            });
            viewHolder.favoriteIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag is read at tap time, so it reflects any change an earlier callback
                    // already made. The icon itself is not redrawn here and shows the new state
                    // only after the row is bound again.
                    if (!ytItemObject.isFavorites()) {
                        // The favorites list, which the toast below names.
                        LibraryManager.getInstance().addToListAsync(
                                LibraryManager.LIST_FAVORITES, ytItemObject,
                                new Callback() {
                                    @Override
                                    public void onComplete() {
                                        // onComplete may run off the main thread, so the flag is set
                                        // directly but the toast is posted to the main thread.
                                        ytItemObject.setFavorites(true);
                                        AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                String format = context.getString(R.string.format_add_song_to_playlist);
                                                // String.format fills format_add_song_to_playlist
                                                // with the item title first and the
                                                // title_my_favorite label second.
                                                Toast.makeText(
                                                        context,
                                                        String.format(
                                                                format,
                                                                ytItemObject.getTitle(),
                                                                context.getResources().getString(
                                                                        R.string.title_my_favorite)),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        // Unlike the toast, this call is not posted and runs on
                                        // whichever thread delivers onComplete, so listener code
                                        // that touches views must switch threads itself.
                                        if (clickListener != null) {
                                            clickListener.onFavoriteChanged(ytItemObject, true);
                                        }
                                    }
                                });
                    } else {
                        // Removal goes through removeFavorite and shows no toast; the flag is
                        // cleared only once the callback completes.
                        LibraryManager.getInstance().removeFavorite(
                                ytItemObject, new Callback() {

                                    @Override
                                    public void onComplete() {
                                        // This callback also has no main-thread hop, so the flag
                                        // change and the listener call happen on the callback's
                                        // thread.
                                        ytItemObject.setFavorites(false);
                                        if (clickListener != null) {
                                            clickListener.onFavoriteChanged(ytItemObject, false);
                                        }
                                    }
                                });
                    }
                }
            });

            // The currently playing track shows the equalizer instead of the favorite icon
            if (PlaybackQueue.getInstance().isCurrentTrack(
                    ytItemObject.getId())) {
                // Playback state is sampled only now: bars animate while playing and freeze when
                // paused, and neither changes until the row is bound again.
                boolean isPlaying = PlaybackQueue.getInstance().isPlaying();
                // INVISIBLE rather than GONE keeps the heart's space, so the equalizer can take
                // its place without shifting the rest of the row.
                viewHolder.favoriteIcon.setVisibility(View.INVISIBLE);
                viewHolder.equalizerView.setVisibility(View.VISIBLE);
                if (isPlaying) {
                    viewHolder.equalizerView.animateBars();
                } else {
                    viewHolder.equalizerView.stopBars();
                }
            } else {
                viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
                // Bars are stopped before hiding so a recycled holder that last showed the playing
                // track does not keep animating while invisible.
                viewHolder.equalizerView.stopBars();
                viewHolder.equalizerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView songImage;
        public MaterialDesignIconView menuIcon, bgIcon,
                favoriteIcon;
        public TextView songText, singerText;
        public EqualizerView equalizerView;
        public RelativeLayout rootLayout;

        /**
         * Views and typefaces are set once per holder; each bind rewrites the per-item text,
         * images, colours, listeners and visibility.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            songImage = (ImageView) itemView.findViewById(R.id.img_songs);
            menuIcon = (MaterialDesignIconView) itemView.findViewById(R.id.img_menu);
            bgIcon = (MaterialDesignIconView) itemView.findViewById(R.id.img_bg);
            favoriteIcon = (MaterialDesignIconView) itemView.findViewById(R.id.img_favorite);
            equalizerView = (EqualizerView) itemView.findViewById(R.id.equalizer);
            songText = (TextView) itemView.findViewById(R.id.tv_song);
            singerText = (TextView) itemView.findViewById(R.id.tv_singer);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);
            songText.setTypeface(titleFont);
            singerText.setTypeface(artistFont);
        }

    }

}
