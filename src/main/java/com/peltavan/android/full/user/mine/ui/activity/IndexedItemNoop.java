/*
 * Reads the element at the given numeric index, discards it and returns null, so an out-of-range
 * index still throws from List.get.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import java.util.List;

import kotlin.jvm.functions.Function1;


public final class IndexedItemNoop implements Function1 {
    public final List items;

    public IndexedItemNoop(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object o) {
        int index = ((Number) o).intValue();
        items.get(index);
        return null;
    }
}
