/*
 * A linear layout manager that turns off item prefetch in each constructor and lets canScroll
 * block vertical scrolling. Layout and scrolling calls are wrapped so that caught exceptions do
 * not leave this manager.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ErrorMessageBuilder;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public boolean canScroll = true;

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Each constructor repeats this, so no path leaves prefetch on.
        setItemPrefetchEnabled(false);
    }

    // the orientation argument is ignored; the layout is always horizontal
    public CustomLinearLayoutManager(Context context, int orientation) {
        super(context, 0, false);
        setItemPrefetchEnabled(false);
    }

    public CustomLinearLayoutManager(Context context) {
        super(context);
        setItemPrefetchEnabled(false);
    }

    @Override
    public final boolean canScrollVertically() {
        // Scrolling needs both the flag and the superclass, so a horizontal list never scrolls
        // vertically.
        return canScroll && super.canScrollVertically();
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Exception from the superclass layout is caught and not rethrown, and that layout
        // pass ends early. The message is built with a "RecyclerView # " prefix.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            StringBuilder info = new StringBuilder();
            info.append("RecyclerView # ");
            String s = ErrorMessageBuilder.appendErrorMessage(e, info);
            TextUtils.isEmpty(s);
        }
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught. Returning 0 reports that no distance was
        // scrolled, and any other exception still propagates.
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            String info = "RecyclerView scrollVerticallyBy # " + e.getMessage();
            TextUtils.isEmpty(info);
            return 0;
        }
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same handling as scrollVerticallyBy, applied to horizontal scrolling.
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            String info = "RecyclerView scrollHorizontallyBy # " + e.getMessage();
            TextUtils.isEmpty(info);
            return 0;
        }
    }
}
