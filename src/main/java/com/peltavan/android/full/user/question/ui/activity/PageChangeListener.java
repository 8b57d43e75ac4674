/*
 * Forwards each page selection from a ViewPager2 to a Kotlin callback, with the position boxed as
 * an Integer; scroll events keep the base class's empty handlers.
 */
package com.peltavan.android.full.user.question.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final Function1<Integer, Unit> callback;

    public PageChangeListener(Function1<? super Integer, Unit> callback) {
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public final void onPageSelected(int position) {
        this.callback.invoke(Integer.valueOf(position));
    }
}
