/*
 * Dialog button listener that deletes one conversation from a ConversationLayout, using the
 * position and ConversationInfo captured when the listener was built.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public final class DeleteConversationListener implements DialogInterface.OnClickListener {
    public final ConversationInfo conversationInfo;
    public final ConversationLayout layout;
    public final int position;
    public DeleteConversationListener(ConversationLayout conversationLayout, int position, ConversationInfo conversationInfo) {
        this.layout = conversationLayout;
        this.position = position;
        this.conversationInfo = conversationInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index which is ignored, so any dialog button wired to this listener deletes
        // with the captured position.
        this.layout.deleteConversation(this.position, this.conversationInfo);
    }
}
