/*
 * Binds playlist models into RecyclerView rows built on BaseRecyclerAdapter, which receives the
 * header view, so this class only inflates and fills item rows. Each row shows the name and a
 * singular or plural track-count label. It also shows the artwork, or a transparent placeholder,
 * over a gradient background that is computed once per model and cached on it. Row taps and
 * menu-icon taps are forwarded to an optional PlaylistClickListener set after construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.DBFragmentActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.PlaylistModel;
import com.dalrelix.advanced.free.music.player.view.MaterialDesignIconView;

import java.util.ArrayList;

/**
 * Lists local playlists under a header row that the base class shows first.
 */
public class PlaylistAdapter extends BaseRecyclerAdapter {
    public static final String TAG = PlaylistAdapter.class.getSimpleName();

    /**
     * Receives row taps with the model, and menu-icon taps with both the tapped icon view and the
     * model.
     */
    public interface PlaylistClickListener {
        void onItemClick(PlaylistModel model);

        void onMenuClick(View view, PlaylistModel model);
    }

    private Typeface titleTypeface;
    private final Typeface numberTypeface;
    private LayoutInflater inflater;
    /**
     * May stay null. Each click handler reads it at tap time, so a listener set after binding
     * still receives clicks.
     */
    private PlaylistClickListener clickListener;

    public PlaylistAdapter(Context context, ArrayList<? extends Object> list,
                           View headerView, Typeface titleTypeface, Typeface numberTypeface) {
        super(context, list, headerView);
        inflater = LayoutInflater.from(context);
        this.titleTypeface = titleTypeface;
        this.numberTypeface = numberTypeface;
    }

    public void setOnPlaylistClickListener(PlaylistClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_playlist, parent, false);
        return new PlaylistViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PlaylistViewHolder rows are filled; any other holder type passed in is left
        // untouched.
        if (holder instanceof PlaylistViewHolder) {
            // The position is used as an index into items with no adjustment, so it must already
            // exclude the header row.
            final PlaylistModel playlistModel = (PlaylistModel) (items.get(position));
            final PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
            viewHolder.nameText.setText(playlistModel.getName());
            long numberTrack = playlistModel.getNumberVideo();
            // A count of 0 or 1 uses the singular format and anything larger uses the plural. For
            // example, 1 fills format_number_video with "1" and 5 fills format_number_videos with
            // "5".
            String numberStr = numberTrack <= 1 ? String.format(
                    context.getString(R.string.format_number_video),
                    String.valueOf(numberTrack)) : String.format(
                    context.getString(R.string.format_number_videos),
                    String.valueOf(numberTrack));
            GradientDrawable gradientDrawable = playlistModel.getGradientDrawable();
            // The hosting activity builds the gradient from the playlist name on first bind, and
            // the model stores it so later binds reuse it. The context must be a
            // DBFragmentActivity or this cast throws.
            if (gradientDrawable == null) {
                gradientDrawable = ((DBFragmentActivity) context).getThemeGradient(playlistModel.getName());
                playlistModel.setGradientDrawable(gradientDrawable);
            }
            viewHolder.bgIcon.setBackground(gradientDrawable);
            String artwork = playlistModel.getArtwork();
            // Null or empty artwork falls back to the transparent drawable. Setting it explicitly
            // also clears an image left behind by a recycled row.
            if (!TextUtils.isEmpty(artwork)) {
                if (!StringUtils.isEmpty(artwork)) {
                    GlideHelper.loadImage(context,
                            viewHolder.artworkImage, artwork,
                            R.drawable.background_transparent);
                } else {
                    viewHolder.artworkImage
                            .setImageResource(R.drawable.background_transparent);
                }
            } else {
                viewHolder.artworkImage
                        .setImageResource(R.drawable.background_transparent);
            }
            viewHolder.numberText.setText(numberStr);

            // Listeners are set again on every bind because holders are recycled. Each closure
            // captures this row's model, so a reused holder reports the model it was last bound
            // to.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(playlistModel);
                    }
                }
            });
            viewHolder.menuIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onMenuClick(viewHolder.menuIcon, playlistModel);
                    }
                }
            });
        }
    }

    /**
     * An inner, non-static class so the constructor can read the adapter's typefaces; views are
     * looked up once per holder and reused across binds.
     */
    private class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public ImageView artworkImage;
        public MaterialDesignIconView menuIcon, bgIcon;
        public TextView nameText, numberText;
        public RelativeLayout rootLayout;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            nameText.setTypeface(titleTypeface);
            numberText = (TextView) itemView.findViewById(R.id.tv_number_music);
            numberText.setTypeface(numberTypeface);
            menuIcon = (MaterialDesignIconView) itemView.findViewById(R.id.img_menu);
            bgIcon = (MaterialDesignIconView) itemView.findViewById(R.id.img_bg);
            artworkImage = (ImageView) itemView.findViewById(R.id.img_playlist);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);
        }
    }
}
