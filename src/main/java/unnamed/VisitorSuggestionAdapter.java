/*
 * Feeds an auto-complete field with visitors. setSuggestions fills both the master list all and
 * the adapter's shown items. Each typed text runs the filter over a copy of all on a worker
 * thread, and publishResults then swaps the shown items on the main thread. all is locked on every
 * read and write because a filter pass and a replacement can overlap. A picked row puts its id
 * into the field, or its name when byName is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpertCallRecordListActivity's drop-down of visitors already recorded, for the visitor id field
 * or (byName) the name field: a row shows "id name", and typing keeps the visitors whose id or
 * name contains the text.
 */
public final class VisitorSuggestionAdapter extends ArrayAdapter<VisitorSuggestionAdapter.Suggestion> {

    /** A visitor known from an earlier record. */
    public static final class Suggestion {
        public final long userId;
        public final String userName;

        public Suggestion(long userId, String userName) {
            this.userId = userId;
            // A null name becomes an empty one, so neither the filter's contains nor the row text
            // ever meets null.
            this.userName = userName == null ? "" : userName;
        }
    }

    public final boolean byName;
    public final List<Suggestion> all = new ArrayList<>();

    public VisitorSuggestionAdapter(Context context, boolean byName) {
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        this.byName = byName;
    }

    /** Replaces the known visitors; the drop-down shows them all until text is typed. */
    public final void setSuggestions(List<Suggestion> suggestions) {
        synchronized (all) {
            all.clear();
            all.addAll(suggestions);
        }
        // The shown items are replaced too, so the drop-down lists every visitor before any
        // filtering.
        clear();
        addAll(suggestions);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Suggestion item = getItem(position);
        // For example, id 42 named Ann shows as "42 Ann".
        view.setText(item == null ? "" : item.userId + " " + item.userName);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                List<Suggestion> found = new ArrayList<>();
                // Null or blank text trims to an empty key, which keeps every visitor.
                String key = text == null ? "" : text.toString().trim();
                List<Suggestion> snapshot;
                synchronized (all) {
                    // The copy is taken under the lock, so the loop below runs without holding it
                    // while setSuggestions may refill all.
                    snapshot = new ArrayList<>(all);
                }
                for (Suggestion s : snapshot) {
                    // The match is a case-sensitive substring test: key "12" keeps id 3120 and any
                    // name containing "12".
                    if (key.isEmpty() || String.valueOf(s.userId).contains(key) || s.userName.contains(key)) {
                        found.add(s);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                clear();
                addAll((List<Suggestion>) results.values);
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object result) {
                Suggestion s = (Suggestion) result;
                // The field gets the id alone or the name alone, not the "id name" text of the
                // row.
                return byName ? s.userName : String.valueOf(s.userId);
            }
        };
    }
}
