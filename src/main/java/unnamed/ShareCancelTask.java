package unnamed;

import com.peltavan.android.full.user.R;

/**
 * Posted on the mission page's root view by ShareActionListener: tells the user how the share
 * ended (R.string.share_cancel).
 */
public final class ShareCancelTask implements Runnable {
    public final ShareActionListener listener;
    public final int kind;

    public ShareCancelTask(ShareActionListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ToastUtils.show(R.string.share_cancel);
    }
}
