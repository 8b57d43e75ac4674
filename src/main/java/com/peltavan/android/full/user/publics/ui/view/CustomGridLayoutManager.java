/*
 * A grid layout manager whose vertical scrolling can be switched off by setting canScroll to
 * false; horizontal scrolling is left to the superclass.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 禁止滚动类
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    public boolean canScroll = true;

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final boolean canScrollVertically() {
        // Both the flag and the superclass must allow scrolling, so a horizontal grid never
        // scrolls vertically even when canScroll is true.
        return canScroll && super.canScrollVertically();
    }
}
