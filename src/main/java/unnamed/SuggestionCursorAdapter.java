/*
 * Shows search suggestions in a cursor-driven list. The text for each row comes from a parallel
 * string list, indexed by the cursor's current position, not from the cursor's columns. The cursor
 * only decides how many rows there are and which position is being drawn. The caller must keep it
 * and the list the same length and order.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.R;

import java.util.ArrayList;

public class SuggestionCursorAdapter extends CursorAdapter implements
        LocaleCodes {

    public static final String TAG = SuggestionCursorAdapter.class.getSimpleName();

    private ArrayList<String> suggestions;

    public SuggestionCursorAdapter(Context context, Cursor cursor, ArrayList<String> list) {
        // autoRequery is false, so the adapter does not requery the cursor by itself when the
        // underlying data changes.
        super(context, cursor, false);
        this.suggestions = list;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView nameText = (TextView) view.findViewById(R.id.tv_name_options);
        // The cursor is positioned on this row before bindView runs; a position past the list's
        // end throws.
        nameText.setText(suggestions.get(cursor.getPosition()));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = null;
        // When the cursor position falls outside the list, no view is inflated and null is
        // returned.
        if (cursor.getPosition() >= 0
                && cursor.getPosition() < suggestions.size()) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_suggestion, parent, false);
            TextView nameText = (TextView) view
                    .findViewById(R.id.tv_name_options);
            // The text is also set in bindView, which CursorAdapter calls right after newView, so
            // this line and that one write the same value.
            nameText.setText(suggestions.get(cursor.getPosition()));
        }
        return view;
    }
}
