/*
 * Passes the outcome of an asynchronous message insert to a waiting thread: success sets result[0]
 * to true, and both success and error count the latch down, so a thread waiting on it is released
 * either way.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.concurrent.CountDownLatch;

public final class MessageInsertCallback implements V2TIMValueCallback<V2TIMMessage> {
    public final boolean[] result;
    public final CountDownLatch latch;
    public final String peer;

    public MessageInsertCallback(boolean[] result, CountDownLatch countDownLatch, String peer) {
        this.result = result;
        this.latch = countDownLatch;
        this.peer = peer;
    }

    @Override
    public final void onError(int code, String desc) {
        StringBuilder sb = new StringBuilder("insert fail peer=");
        sb.append(this.peer).append(" code=").append(code).append(" desc=");
        String message = sb.append(desc).toString();
        TextUtils.isEmpty(message);
        // On error result[0] is left unchanged, so the waiter sees whatever value the array
        // already held.
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(V2TIMMessage v2TIMMessage) {
        this.result[0] = true;
        this.latch.countDown();
    }
}
