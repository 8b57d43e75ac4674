/*
 * Runnable that performs one of two jobs on its target, chosen by kind. Kind 0 restores a chat
 * draft from the fragment's ChatInfo content. Any other kind ends a capture and then resets the
 * controller's state.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                ChatInfo chatInfo = chatFragment.chatInfo;
                String content;
                if (chatInfo != null) {
                    content = chatInfo.getContent();
                } else {
                    content = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing ChatInfo and empty
                // content both skip applyDraft.
                if (!TextUtils.isEmpty(content)) {
                    chatFragment.applyDraft(content);
                }
                break;
            default:
                CaptureController captureController = (CaptureController) this.target;
                captureController.finishCapture();
                captureController.resetState();
                break;
        }
    }
}
