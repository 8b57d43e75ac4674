/*
 * A RecyclerView whose measured height can be capped: once maxHeight is positive, onMeasure swaps
 * the parent's height spec for an AT_MOST spec of that size.
 */
package com.peltavan.android.full.user.conversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight = 0;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The cap replaces the parent's spec entirely. With maxHeight 300, a parent offering
        // exactly 800 gives at most 300, while a parent allowing at most 200 still allows up to
        // 300.
        if (maxHeight > 0) {
            int newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, newHeightSpec);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    /**
     * This does not request a new layout, so the new cap applies from the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
