package unnamed;

import com.peltavan.android.full.user.R;

/**
 * Posted on the mission page's root view by ShareActionListener: tells the user how the share
 * ended (R.string.share_msg_err).
 */
public final class ShareErrorTask implements Runnable {
    public final ShareActionListener listener;
    public final int kind;

    public ShareErrorTask(ShareActionListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ToastUtils.show(R.string.share_msg_err);
    }
}
