/*
 * Reports the end of one IM SDK call for a conversation by counting down a shared latch. It counts
 * down on error as well as on success, so a thread waiting on the latch resumes either way.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;

import java.util.concurrent.CountDownLatch;

public final class PinResultCallback implements V2TIMCallback {
    public final CountDownLatch latch;
    public final String convId;

    public PinResultCallback(String convId, CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
        this.convId = convId;
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int code, String desc) {
        String concat = "PIN_FALSE fail convID=" + this.convId + " code=" + code + " desc=" + desc;
        if (!TextUtils.isEmpty(concat)) {
        }
        // Without this countdown on failure, this callback would never release the waiter.
        this.latch.countDown();
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onSuccess() {
        this.latch.countDown();
    }
}
