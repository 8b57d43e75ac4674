package unnamed;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * The outcome of a picture share (ShareDialog, share type 1): each closes the sheet's flow with its
 * message, as ShareResultListener does for a link.
 */
public final class QqShareListener implements PlatformActionListener {
    public final ShareDialog dialog;

    public QqShareListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        dialog.dismissLater(com.peltavan.android.full.user.R.string.share_success);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        dialog.dismissLater(com.peltavan.android.full.user.R.string.share_fail);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        dialog.dismissLater(com.peltavan.android.full.user.R.string.share_cancel);
    }
}
