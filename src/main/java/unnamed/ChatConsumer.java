/*
 * Callback whose behaviour is picked by the kind given at construction. Kind 0 treats the target
 * as a chat fragment and reloads its messages. Any other kind treats the target as a conversation
 * activity and the accepted value as expert info. That info is copied into the activity, its chat
 * fragment and the fragment's layout, and then the conversation is bound again.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatLayoutUI;

import java.util.concurrent.ThreadPoolExecutor;

public final class ChatConsumer implements Consumer3 {
    public final int kind;
    public final Object target;

    public ChatConsumer(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0 -> {
                ChatFragment fragment = (ChatFragment) this.target;
                ThreadPoolExecutor executor = LogWriter.EXECUTOR;
                TextUtils.isEmpty("onLoadChatMessages1");
                String chatId = fragment.chatId;
                // Messages are loaded only when a non-empty chat id is set; a null or empty id
                // leaves the fragment unchanged.
                if (chatId != null && chatId.length() != 0) {
                    TextUtils.isEmpty("onLoadChatMessages2");
                    fragment.loadChatMessages(chatId);
                }
            }
            default -> {
                ConversationActivity activity = (ConversationActivity) this.target;
                ExpertInfo info = (ExpertInfo) value;
                // The info is stored on the activity first, so it is kept even when the fragment
                // has not been created yet.
                activity.friend = info;
                ChatFragment fragment = activity.chatFragment;
                if (fragment != null) {
                    fragment.friend = info;
                    // The layout can still be null if the fragment's view is not built; the info
                    // is then held only on the fragment.
                    ChatLayoutUI chatLayout = fragment.chatLayout;
                    if (chatLayout != null) {
                        chatLayout.getMessageLayout().setFriendEntity(info);
                        chatLayout.getInputLayout().setCurrentFriendEntity(info);
                    }
                    // The conversation is bound after the friend data is set, so binding sees the
                    // new info.
                    fragment.bindConversation(activity.conversation);
                }
            }
        }

    }
}
