/*
 * Share callback that calls its ShareDialog's dismissLater with a cancel, success or failure
 * message string, depending on how the platform action ended.
 */
package unnamed;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peltavan.android.full.user.R;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public final class ShareResultListener implements PlatformActionListener {
    public final Object callback;

    /**
     * Every callback casts the stored object to ShareDialog. A listener that receives platform
     * events must therefore be built with this constructor.
     */
    public ShareResultListener(ShareDialog shareDialog) {
        this.callback = shareDialog;
    }

    public ShareResultListener() {
        this.callback = new AtomicReference<>(null);
    }

    @Override
    public void onCancel(Platform platform, int errorCode) {
        ((ShareDialog) this.callback).dismissLater(R.string.share_cancel);
    }

    @Override
    public void onComplete(Platform platform, int errorCode, HashMap hashMap) {
        ((ShareDialog) this.callback).dismissLater(R.string.share_success);
    }

    @Override
    public void onError(Platform platform, int errorCode, Throwable data) {
        ((ShareDialog) this.callback).dismissLater(R.string.share_fail);
        // The error message is built from the numeric error code, and the throwable's message is
        // used only when one is given.
        String errorCodeStr = "errorCode:" + errorCode;
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.EXECUTOR;
        TextUtils.isEmpty(errorCodeStr);
        TextUtils.isEmpty("Throwable:" + (data != null ? data.getMessage() : null));
    }
}
