/*
 * Callback for a Tencent IM call that yields a message: on success it writes the dialog id into
 * the message's local custom data, and on success or error it counts the latch down, so a thread
 * waiting on it is always released.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.concurrent.CountDownLatch;

public final class SetLocalDataCallback implements V2TIMValueCallback {

    public final AiDialogManager.DialogInfo info;
    public final CountDownLatch latch;

    public SetLocalDataCallback(AiDialogManager.DialogInfo info, CountDownLatch latch) {
        this.info = info;
        this.latch = latch;
    }

    @Override 
    public final void onError(int code, String desc) {
        this.latch.countDown();
    }

    @Override 
    public final void onSuccess(Object obj) {
        V2TIMMessage message = (V2TIMMessage) obj;
        if (message != null) {
            StringBuilder sb = new StringBuilder();
            // Example: dialog id 42 gives ai_sup_dialog_id:42.
            sb.append("ai_sup_dialog_id:");
            AiDialogManager.DialogInfo dialogInfo = this.info;
            sb.append(dialogInfo.getDialogId());
            message.setLocalCustomData(sb.toString());
        }
        this.latch.countDown();
    }
}
