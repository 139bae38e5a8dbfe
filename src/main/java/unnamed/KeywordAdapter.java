/*
 * Lists saved search keywords, each row with a close icon, with or without a header view. Items
 * must be KeywordModel objects. Each bind attaches two callbacks that capture the row's model: a
 * tap on the row reports onKeywordClick, and a tap on the close icon reports onKeywordRemove. The
 * adapter does not change items itself, so the receiver must update the list and notify the
 * adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.KeywordModel;
import com.dalrelix.advanced.free.music.player.view.MaterialDesignIconView;

import java.util.ArrayList;

public class KeywordAdapter extends BaseRecyclerAdapter {
    public static final String TAG = KeywordAdapter.class.getSimpleName();

    private OnKeywordClickListener listener;

    private LayoutInflater inflater;
    private Typeface       typeface;

    public KeywordAdapter(Context context, ArrayList<? extends Object> items, View headerView, Typeface typeface) {
        super(context, items, headerView);

        inflater = LayoutInflater.from(context);
        this.typeface = typeface;
    }

    public KeywordAdapter(Context context, ArrayList<? extends Object> items, Typeface typeface) {
        super(context, items);

        inflater = LayoutInflater.from(context);
        this.typeface = typeface;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KeywordViewHolder) {
            KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;

            // position is an index into items, already adjusted for any header.
            final KeywordModel keyword = (KeywordModel) items.get(position);
            keywordViewHolder.keywordNameView.setText(keyword.getKeyword());

            // Both listeners are replaced on every bind, so a recycled row reports its current
            // keyword. The listener field is read when the tap happens.
            keywordViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeywordClick(keyword);
                    }
                }
            });

            keywordViewHolder.closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeywordRemove(keyword);
                    }
                }
            });
        }
    }

    /**
     * May be set or replaced at any time, since bound rows look the field up on each click. null
     * silences both callbacks.
     */
    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because this adapter has only one kind of item row.
        View            view   = inflater.inflate(R.layout.item_keyword_search, parent, false);
        KeywordViewHolder holder = new KeywordViewHolder(view);

        return holder;
    }

    private class KeywordViewHolder extends RecyclerView.ViewHolder {
        public TextView keywordNameView;
        public MaterialDesignIconView closeIcon;
        public RelativeLayout rootLayout;

        public KeywordViewHolder(View itemView) {
            super(itemView);

            keywordNameView = (TextView) itemView.findViewById(R.id.tv_keyword_name);
            // The typeface is set once per holder, when it is created.
            keywordNameView.setTypeface(typeface);

            closeIcon = (MaterialDesignIconView) itemView.findViewById(R.id.icon_close);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);
        }
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(KeywordModel keyword);

        void onKeywordRemove(KeywordModel keyword);
    }
}
