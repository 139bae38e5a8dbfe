/*
 * Adapts a list of model objects to a RecyclerView and can put one fixed header view above them.
 * With a header, adapter position 0 is the header and every item sits one position lower, so
 * position n shows items[n - 1]. The count, the view type and the binding all apply that shift
 * here. Subclasses supply onCreateItemViewHolder and onBindItemViewHolder, and the bind method
 * always receives a plain index into items.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = BaseRecyclerAdapter.class.getSimpleName();
    /**
     * Negative, so it cannot clash with the type 0 that super.getItemViewType returns by default,
     * or with positive subclass types such as 1 and 2.
     */
    private static final int TYPE_HEADER = -1;
    public ArrayList<? extends Object> items;
    public boolean                     hasHeader;
    public Context context;
    private View headerView;

    public BaseRecyclerAdapter(Context context, ArrayList<? extends Object> items) {
        this.context = context;
        this.items = items;
    }

    public BaseRecyclerAdapter(Context context, ArrayList<? extends Object> items, View headerView) {
        this.context = context;
        this.items = items;
        this.hasHeader = true;
        this.headerView = headerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is never bound because its view is passed in ready-made. Every other position
        // is shifted down by one, so adapter position 3 binds items[2].
        if (hasHeader) {
            if (getItemViewType(position) != TYPE_HEADER) {
                onBindItemViewHolder(holder, position - 1);
            }
        }
        else {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. For example, three items with a header give 4, and a null
        // list with a header gives 1.
        int itemCount = 0;
        if (items != null) {
            itemCount = items.size();
        }
        if (hasHeader) {
            itemCount++;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Each header holder wraps the same headerView instance given to the constructor, and
            // the holder adds no behaviour of its own.
            return new HeaderViewHolder(headerView);
        }
        else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);
    public abstract void                    onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
