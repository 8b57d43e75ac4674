/*
 * Builds the delete action for one note: each invoke writes that note's id, null included, into
 * the id state and returns Unit.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import unnamed.Action;
import unnamed.ListResponse;
import unnamed.ValueSourceBase;

public final class NoteValueUpdater implements Action {
    public final ListResponse.ListItem item;
    public final ValueSourceBase<Long> idState;

    public NoteValueUpdater(ListResponse.ListItem item, ValueSourceBase<Long> idState) {
        this.item = item;
        this.idState = idState;
    }

    @Override
    public final Object invoke() {
        Long id = item.getId();
        idState.setValue(id);
        return Unit.INSTANCE;
    }
}
