/*
 * Share-SDK result listener that reports each outcome through the owning ShareDialog. Cancel,
 * complete and error each ask the dialog to dismiss later with a matching string resource. The
 * platform and action code never affect which message is chosen.
 */
package unnamed;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peltavan.android.full.user.R;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class ShareCallback implements PlatformActionListener {

    public final ShareDialog dialog;

    public ShareCallback(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onCancel(Platform platform, int i) {
        this.dialog.dismissLater(R.string.share_cancel);
    }

    @Override
    public final void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        this.dialog.dismissLater(R.string.share_success);
    }

    @Override
    public final void onError(Platform platform, int i, Throwable th) {
        this.dialog.dismissLater(R.string.share_fail);
        // Formats the error code, for example code 5 gives "errorCode:5". A null throwable gives
        // "Throwable:null".
        String message = "errorCode:" + i;
        ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty(message);
        TextUtils.isEmpty("Throwable:" + (th != null ? th.getMessage() : null));
    }
}
