package com.peltavan.android.full.user.publics.ui.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;

import java.util.function.IntSupplier;

/**
 * The row holder of BaseCommonAdapter: finds each child view once, and hands taps on the row to
 * the adapter's listeners with the data index (the adapter position less the header rows).
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    /** A header or footer row: no taps. */
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public ViewHolder(View itemView, BaseCommonAdapter.OnItemClickListener clickListener,
                      BaseCommonAdapter.OnLongClickListener longClickListener, IntSupplier headerCount) {
        super(itemView);
        // the header count at the tap: headers added after the row was made shift its position
        if (clickListener != null) {
            itemView.setOnClickListener(v -> clickListener.onItemClick(v, getAdapterPosition() - headerCount.getAsInt()));
        }
        if (longClickListener != null) {
            itemView.setOnLongClickListener(v -> longClickListener.onLongClick(v, getAdapterPosition() - headerCount.getAsInt()));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
