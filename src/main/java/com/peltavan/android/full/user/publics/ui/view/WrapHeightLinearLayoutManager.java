package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list that takes the height of all its rows (wrap_content) and leaves scrolling to the
 * page around it.
 */
public class WrapHeightLinearLayoutManager extends LinearLayoutManager {
    public WrapHeightLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
