package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;

import java.util.function.IntConsumer;

public final class ConversationMessageConsumer implements IntConsumer {
    public final ConversationActivity activity;
    public ConversationMessageConsumer(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public final void accept(int i) {
        ConversationActivity conversationActivity = this.activity;
        int defaultValue = ConversationActivity.DEFAULT_VALUE;
        // Only showMsg(i) has an effect; the DEFAULT_VALUE read above is unused.
        conversationActivity.showMsg(i);
    }
}
