/*
 * Adapts ConversationActivity.showMsg to an IntConsumer, so code that produces a message resource
 * id can pass it straight to the activity.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;

import java.util.function.IntConsumer;

public final class ConversationMessageConsumer implements IntConsumer {
    public final ConversationActivity activity;
    public ConversationMessageConsumer(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(int messageRes) {
        this.activity.showMsg(messageRes);
    }
}
