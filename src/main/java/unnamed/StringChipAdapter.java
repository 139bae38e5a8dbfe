/*
 * Shows plain strings as tappable chips in a list with no header. Each bind sets the chip text and
 * attaches a click handler that passes that exact string to OnChipClickListener. The listener is
 * looked up when the tap happens.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.R;

import java.util.ArrayList;

public class StringChipAdapter extends BaseRecyclerAdapter {
    public static final String TAG = StringChipAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private Typeface       typeface;

    private OnChipClickListener listener;

    public StringChipAdapter(Context context, ArrayList<? extends Object> items, Typeface typeface) {
        super(context, items);

        inflater = LayoutInflater.from(context);
        this.typeface = typeface;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChipViewHolder) {
            ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
            // Items must be Strings. The index has no header offset because this adapter is built
            // without one.
            final String             keyword    = (String) items.get(position);

            chipViewHolder.keywordView.setText(keyword);

            // Only the text view is clickable, not the whole row, and the handler is replaced on
            // each bind for recycled views.
            chipViewHolder.keywordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChipClick(keyword);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same chip layout.
        View           view   = inflater.inflate(R.layout.item_chip_search, parent, false);
        ChipViewHolder holder = new ChipViewHolder(view);
        return holder;
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        this.listener = listener;
    }

    private class ChipViewHolder extends RecyclerView.ViewHolder {
        public TextView keywordView;

        public ChipViewHolder(View itemView) {
            super(itemView);

            keywordView = (TextView) itemView.findViewById(R.id.tv_keyword);
            keywordView.setTypeface(typeface);
        }
    }

    public interface OnChipClickListener {
        void onChipClick(String keyword);
    }
}
