package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * QQ's sign-in was cancelled: the page says so (on the main thread).
 */
public final class QqCancelRunnable implements Runnable {
    public final UserInfoEditActivity.QqAuthListener listener;

    public QqCancelRunnable(UserInfoEditActivity.QqAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.getActivity().showMsg(R.string.bind_cancel);
    }
}
