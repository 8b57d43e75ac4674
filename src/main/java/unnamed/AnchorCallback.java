/*
 * Handles the result of inserting one anchor message. Both outcomes release one permit of the
 * shared inflight semaphore, which restoreConversation took before the insert. A success also
 * decrements the shared verifyBudget and, while that budget was still positive, reads the saved
 * message's random value.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 锚点消息插入结果回调：释放在途信号量，成功时在配额内记录回调中的 rand
 */

public final class AnchorCallback implements V2TIMValueCallback<V2TIMMessage> {
    public AnchorCallback(ImRestorer.RestoreState state, String convID) {
        this.state = state;
        this.convID = convID;
    }

    public final ImRestorer.RestoreState state;
    public final String convID;

    @Override
    public void onSuccess(V2TIMMessage saved) {
        AtomicInteger verifyBudget = state.verifyBudget;
        // getAndDecrement keeps going below zero, so with the starting budget of 10 only the first
        // ten successes across the whole restore reach this branch.
        if (verifyBudget.getAndDecrement() > 0) {
            if (saved != null) {
                long callbackRand = saved.getRandom();
                TextUtils.isEmpty("ANCHOR verify convID=" + convID + " callbackRand=" + callbackRand);
            }
        }
        // This release must run on both paths, or the final tryAcquire of all 5000 permits cannot
        // succeed and waits until it times out.
        state.inflight.release();
    }

    @Override
    public void onError(int code, String desc) {
        TextUtils.isEmpty("ANCHOR fail convID=" + convID + " code=" + code + " desc=" + desc);
        state.inflight.release();
    }
}
