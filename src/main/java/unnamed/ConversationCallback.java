/*
 * Bridges an asynchronous IM conversation lookup to a thread waiting on a CountDownLatch. Success
 * and error each count the latch down once, so the waiter resumes whatever the outcome; the
 * conversation itself is not kept.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.concurrent.CountDownLatch;

public final class ConversationCallback implements V2TIMValueCallback<V2TIMConversation> {
    public final CountDownLatch latch;
    public final String conversationId;

    public ConversationCallback(String conversationId, CountDownLatch latch) {
        this.latch = latch;
        this.conversationId = conversationId;
    }

    @Override
    public final void onError(int code, String desc) {
        // The message holds the conversation ID, error code and description, but it is only passed
        // to TextUtils.isEmpty.
        StringBuilder builder = new StringBuilder("GET_CONV fail convID=");
        builder.append(this.conversationId).append(" code=").append(code).append(" desc=");
        String message = builder.append(desc).toString();
        TextUtils.isEmpty(message);
        // Counting down on the error path too means a thread blocked in await is released when the
        // lookup fails.
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(V2TIMConversation conversation) {
        this.latch.countDown();
    }
}
