package com.peltavan.android.full.user.publics.ui.adapter;

import android.view.View;

import com.peltavan.android.full.user.publics.ui.view.FlowLayout;
import com.peltavan.android.full.user.publics.ui.view.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags a TagFlowLayout shows: one view a datum, made by getView; a change of the data lays
 * the tags out again.
 */
public abstract class TagAdapter<T> {
    private final List<T> data = new ArrayList<>();
    private T currentData;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Replaces the tags; a null list leaves none. */
    public void updateData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataChanged();
    }

    /** The tag last chosen, kept for the screen that reads it back. */
    public void setCurrentData(T currentData) {
        this.currentData = currentData;
    }

    public T getCurrentData() {
        return currentData;
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.onDataChanged();
        }
    }

    public void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
