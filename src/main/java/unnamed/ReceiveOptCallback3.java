/*
 * Bridges two async APIs through one stored object. As a Continuation2 it resumes a
 * ResultContinuation with a value or a wrapped failure. As a V2TIMValueCallback it passes each
 * user's C2C receive option to a ListenerDetailFragment. The constructor argument must be of the
 * type the path in use casts it to, or a ClassCastException follows.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class ReceiveOptCallback3 implements Continuation2, V2TIMValueCallback {
    public final Object continuation;

    public ReceiveOptCallback3(Object obj) {
        this.continuation = obj;
    }

    @Override // unnamed.Continuation2
    public void onResult(CancellableCall cancellableCall, ValueWrapper result) {
        ((ResultContinuation) continuation).resumeWith(result);
    }

    @Override // unnamed.Continuation2
    public void onFailure(CancellableCall cancellableCall, Throwable t) {
        // getClass() throws NullPointerException on a null throwable before it is wrapped in
        // Result.Failure.
        t.getClass();
        ((ResultContinuation) continuation).resumeWith(new Result.Failure(t));
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public void onError(int code, String desc) {
        String message = CaptureResultFilter.concat(code, "failure, code:", ", desc:", desc);
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty(message);
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public void onSuccess(Object data) {
        List<V2TIMReceiveMessageOptInfo> list = (List) data;
        // A null list throws NullPointerException here, before the loop.
        list.getClass();
        for (V2TIMReceiveMessageOptInfo v2TIMReceiveMessageOptInfo : list) {
            // Passes true only when the receive option equals 2; the log line below records each
            // user id and its raw option.
            ListenerDetailFragment.setC2cReceiveOpt((ListenerDetailFragment) continuation, v2TIMReceiveMessageOptInfo.getC2CReceiveMessageOpt() == 2);
            Log.i("imsdk", "userId: " + v2TIMReceiveMessageOptInfo.getUserID() + ", receiveOpt: " + v2TIMReceiveMessageOptInfo.getC2CReceiveMessageOpt());
        }
    }
}
