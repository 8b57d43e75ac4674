/*
 * Turns a numeric index into the list element at that position, hands the element to the invoker
 * and returns whatever the invoker returns.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import java.util.List;

import kotlin.jvm.functions.Function1;

import unnamed.ActivityResultInvoker;

public final class IndexedItemClick implements Function1 {
    public final ActivityResultInvoker invoker;
    public final List items;

    public IndexedItemClick(ActivityResultInvoker invoker, List items) {
        this.invoker = invoker;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o) {
        // intValue truncates any Number; an index outside the list makes List.get throw before the
        // invoker runs.
        int index = ((Number) o).intValue();
        Object item = items.get(index);
        return invoker.invoke(item);
    }
}
