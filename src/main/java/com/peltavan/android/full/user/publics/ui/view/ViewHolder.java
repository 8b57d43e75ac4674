package com.peltavan.android.full.user.publics.ui.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;

/**
 * A row of a BaseCommonAdapter list: finds the row's views by id once and keeps them, and hands
 * taps and long presses on the row to the adapter's listeners with the row's data index (the
 * adapter position less the header rows).
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    /** A header or footer row: no listeners. */
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public ViewHolder(View itemView, BaseCommonAdapter.OnItemClickListener clickListener,
                      BaseCommonAdapter.OnLongClickListener longClickListener, int headerCount) {
        super(itemView);
        if (clickListener != null) {
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition() - headerCount;
                if (position >= 0) {
                    clickListener.onItemClick(v, position);
                }
            });
        }
        if (longClickListener != null) {
            itemView.setOnLongClickListener(v -> {
                int position = getAdapterPosition() - headerCount;
                return position >= 0 && longClickListener.onLongClick(v, position);
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }
}
