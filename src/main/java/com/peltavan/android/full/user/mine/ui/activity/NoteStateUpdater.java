/*
 * Builds the edit action for one note. It copies the note's content, or "" when the content is
 * null, into the text state, and the note's id, which may itself be null, into the id state.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import unnamed.Action;
import unnamed.ListResponse;
import unnamed.ValueSourceBase;

public final class NoteStateUpdater implements Action {
    public final ListResponse.ListItem item;
    public final ValueSourceBase<String> textState;
    public final ValueSourceBase<Long> idState;

    public NoteStateUpdater(ListResponse.ListItem item, ValueSourceBase<String> textState,
            ValueSourceBase<Long> idState) {
        this.item = item;
        this.textState = textState;
        this.idState = idState;
    }

    @Override
    public final Object invoke() {
        ListResponse.ListItem listItem = item;
        String content = listItem.getContent();
        // The text state never receives null; for example, a note with content null and id 7
        // leaves "" and 7.
        String text = content == null ? "" : content;
        textState.setValue(text);
        Long id = listItem.getId();
        idState.setValue(id);
        return Unit.INSTANCE;
    }
}
