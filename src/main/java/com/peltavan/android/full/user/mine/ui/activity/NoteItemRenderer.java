/*
 * Draws one row of a notes list for a given index. It looks up the item at that index and
 * remembers two actions keyed on that item: an edit action that copies the item's content and id
 * into the text and id states, and a delete action that stores the id in the delete state. It then
 * draws the note row followed by a divider. Every row drawn by one renderer writes into the same
 * three states.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import java.util.List;

import unnamed.Action;
import unnamed.ColorConverter2;
import unnamed.Composer;
import unnamed.DividerKt;
import unnamed.Function4;
import unnamed.ItemScope;
import unnamed.ListResponse;
import unnamed.ValueSourceBase;

public final class NoteItemRenderer implements Function4 {
    public final List items;
    public final ValueSourceBase textState;
    public final ValueSourceBase idState;
    public final ValueSourceBase deleteIdState;

    public NoteItemRenderer(List items, ValueSourceBase textState, ValueSourceBase idState,
            ValueSourceBase deleteIdState) {
        this.items = items;
        this.textState = textState;
        this.idState = idState;
        this.deleteIdState = deleteIdState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        ItemScope itemScope = (ItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // The composer is asked about the scope only when the caller left bits 2 and 4 unset;
        // otherwise the caller's answer is kept.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index flags use bits 16 (same) and 32 (changed), set here only when the caller did
        // not supply them.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(index) ? 32 : 16;
        }
        // Mask 0x93 is 1+2+16+128. For example, scope unchanged (2), index unchanged (16) and bit
        // 128 from the caller give 146, which makes the second argument false; when shouldExecute
        // returns false, skipToGroupEnd runs instead.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // An index outside the list throws here, before any group is opened.
            ListResponse.ListItem item = (ListResponse.ListItem) items.get(index);
            composer.startReplaceGroup(386443910);
            // Both remembers are keyed on the item, so a different item at this index rebuilds
            // both actions. The two rememberedValue reads pair with their writes in this fixed
            // order.
            boolean itemChanged = composer.changed(item);
            Object editAction = composer.rememberedValue();
            Composer.Markers.None none = Composer.Markers.NONE;
            if (itemChanged || editAction == none) {
                editAction = new NoteStateUpdater(item, textState, idState);
                composer.updateRememberedValue(editAction);
            }
            Action onEdit = (Action) editAction;
            boolean itemChangedAgain = composer.changed(item);
            Object deleteAction = composer.rememberedValue();
            if (itemChangedAgain || deleteAction == none) {
                deleteAction = new NoteValueUpdater(item, deleteIdState);
                composer.updateRememberedValue(deleteAction);
            }
            UserNotesComposables.noteItem(item, onEdit, (Action) deleteAction, composer, 0);
            DividerKt.divider(null, 0.5F, ColorConverter2.color(4293848814L), composer, 432, 1);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
