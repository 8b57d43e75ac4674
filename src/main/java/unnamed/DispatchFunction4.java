/*
 * Does one of two jobs chosen by kind. Kind 0 applies a search result's text to a text field
 * state, replacing the current selection, and returns whether it acted. Any other kind runs a
 * friend-info upsert in a transaction, with receiver as the DAO, argument as the entity and the
 * invoke argument as the connection.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.FriendInfoDao_Impl;
import com.peltavan.android.full.user.conversation.data.FriendInfoEntityRoom;

import java.util.List;

public final class DispatchFunction4 implements Function1 {
    public final int kind;
    /**
     * The type of receiver depends on kind; argument is read only in the default branch.
     */
    public final Object receiver;
    public final Object argument;

    public DispatchFunction4(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                TextFieldState state = (TextFieldState) receiver;
                SearchResult searchResult = (SearchResult) arg;
                boolean enabled = state.enabled;
                boolean result = false;
                // A disabled field is left unchanged and false is returned.
                if (enabled) {
                    EditFilter filter = state.session.filter;
                    // With an edit filter, the change is built as commands (clear the composition,
                    // then commit the text) and the resulting value is passed to the filter before
                    // onChange.
                    if (filter != null) {
                        List<SelectionCommandInterface> list = ListUtils.listOf(new SelectionCommandInterface[]{new ClearComposingCommand(), new CommitTextCommand(searchResult, 1)});
                        EditSession session = state.session;
                        TextBuilder builder = session.builder;
                        Callback onChange = session.onChange;
                        TextFieldValue value = builder.apply(list);
                        filter.onValueChange(null, value);
                        onChange.invoke(value);
                    } else {
                        TextFieldValue current = state.value;
                        String str = current.text.text;
                        // selection packs the start in the high 32 bits and the end in the low 32;
                        // min and max handle a reversed selection, so a packed (7,3) replaces
                        // characters 3 to 7.
                        long selection = current.selection;
                        int i = SelectionRange.stableFlags;
                        String replaced = TextEdits.replaceRange(str, Math.min((int) (selection >> 32), (int) (selection & 0xFFFFFFFFL)), Math.max((int) (selection >> 32), (int) (selection & 0xFFFFFFFFL)), searchResult).toString();
                        int start = Math.min((int) (state.value.selection >> 32), (int) (state.value.selection & 0xFFFFFFFFL));
                        // The cursor collapses to just after the inserted text: a start of 3 and a
                        // 5-character result put it at 8.
                        long collapsed = KeyEventUtilsKt.packRange(start + searchResult.text.length(), start + searchResult.text.length());
                        TextFieldValue updated = new TextFieldValue(replaced, collapsed, 4);
                        state.session.onChange.invoke(updated);
                    }
                    // Both paths count as handled.
                    result = true;
                }
                return result;
            default:
                return FriendInfoDao_Impl.upsertInTransaction((FriendInfoDao_Impl) receiver, (FriendInfoEntityRoom) this.argument, (SQLiteConnection) arg);
        }
    }
}
