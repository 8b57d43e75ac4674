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
        this.activity.showMsg(i);
    }
}
