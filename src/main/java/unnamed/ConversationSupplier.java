/*
 * Supplier that defers reading the activity's chat info: each get call returns the current result
 * of getChatInfo, not a value captured at construction.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;

import java.util.function.Supplier;

public final class ConversationSupplier implements Supplier {
    public final ConversationActivity activity;

    public ConversationSupplier(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return this.activity.getChatInfo();
    }
}
