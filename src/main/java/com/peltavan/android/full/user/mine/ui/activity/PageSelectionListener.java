/*
 * Stores the page passed to c in the shared page holder and keeps no other state.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import unnamed.Holder;

public final class PageSelectionListener extends ViewPager2.g {

    public final Holder holder;

    public PageSelectionListener(Holder pageHolder) {
        this.holder = pageHolder;
    }

    @Override
    public final void c(int page) {
        holder.setIntValue(page);
    }
}
