package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a row of another list (a post's pictures, likes and comments): it does not scroll
 * on its own, so the outer list takes the drag.
 */
public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context) {
        this(context, null);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
