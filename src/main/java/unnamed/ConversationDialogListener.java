/*
 * Handles a choice in a conversation item dialog: index 0 calls setConversationTop for the item,
 * index 1 opens a confirmation dialog whose delete button runs DeleteConversationListener with the
 * same layout, position and info, and any other index does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public final class ConversationDialogListener implements DialogInterface.OnClickListener {

    public final ConversationLayout layout;
    public final int position;
    public final ConversationInfo info;
    /**
     * Declared as Activity though the constructor only accepts a FragmentActivity; it serves as
     * the context of the confirmation dialog.
     */
    public final Activity activity;

    public ConversationDialogListener(
            ConversationLayout layout,
            int position,
            ConversationInfo info,
            FragmentActivity activity
    ) {
        this.layout = layout;
        this.position = position;
        this.info = info;
        this.activity = activity;
    }

    /**
     * 触发
     * dialog 弹窗
     * which 序号
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConversationDialogListener manager = this;
        if (which != 0) {
            if (which != 1) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(manager.activity);
            builder.setMessage(R.string.delete_conversation_dialog_tips);
            // 取消
            builder.setNegativeButton(R.string.cancel, null);
            // 删除
            DeleteConversationListener listener = new DeleteConversationListener(
                    manager.layout, manager.position, manager.info
            );
            builder.setPositiveButton(R.string.delete, listener);
            builder.show();
        } else {
            manager.layout.setConversationTop(manager.position, manager.info);
        }
    }

}
