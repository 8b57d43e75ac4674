/*
 * Serves as an IM SDK callback for a fragment, both for reading users' message receive options and
 * for a plain success or failure result. The value callback pushes each option's notify state to
 * an ExpertDetailFragment. A plain success clears the notify state on a ListenerDetailFragment, so
 * owner must be the fragment type that matches the call used. type only changes how errors are
 * reported.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class ReceiveOptCallback implements V2TIMValueCallback, V2TIMCallback {

    public final int type;
    public final Fragment owner;

    public ReceiveOptCallback(Fragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public void onSuccess(Object obj) {
        // A receive option of 2 sets the notify state to true and any other value to false; each
        // entry overwrites the one before, so the last entry wins.
        for (final V2TIMReceiveMessageOptInfo it : (List<V2TIMReceiveMessageOptInfo>) obj) {
            ExpertDetailFragment.setNotifyState((ExpertDetailFragment) this.owner, it.getC2CReceiveMessageOpt() == 2);
            Log.i("", "userId: " + it.getUserID() + ", receiveOpt: " + it.getC2CReceiveMessageOpt());
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMValueCallback
    public final void onError(final int n, final String s) {
        // Type 0 formats the message with Texts.concat and passes it to TextUtils.isEmpty; every
        // other type writes it with Log.i.
        switch (this.type) {
            default: {
                Log.i("", "failure, code:" + n + ", desc:" + s);
                return;
            }

            case 0: {
                String message = Texts.concat(n, "failure, code:", ", desc:", s);
                ThreadPoolExecutor logExecutor = AppLog.EXECUTOR;
                TextUtils.isEmpty(message);
                return;
            }
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public void onSuccess() {
        Log.i("", "success");
        // A plain success always passes false, whatever request it answers.
        ListenerDetailFragment.updateNotifyState((ListenerDetailFragment) this.owner, false);
    }

}
