/*
 * Fills a FlowLayout with one view per adapter item, all made again by onDataChanged. setAdapter
 * attaches the adapter to this layout and builds the views. Each view's click reads the tag
 * listener at click time, so the listener can be set before or after the adapter.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.peltavan.android.full.user.publics.ui.adapter.TagAdapter;

/**
 * A FlowLayout whose children are the tags of a TagAdapter; a tap on a tag goes to the
 * OnTagClickListener with the tag's position.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * onDataChanged reads the adapter, so it must not run before an adapter is set.
     */
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        onDataChanged();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /** Makes the tags again from the adapter's data. */
    @SuppressWarnings("unchecked")
    public void onDataChanged() {
        // Old tag views are dropped, not reused; each call makes every tag anew.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // The lambda needs an effectively final copy of the loop index.
            final int position = i;
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }
}
