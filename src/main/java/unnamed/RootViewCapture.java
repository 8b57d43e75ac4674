package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

/** After the question detail was saved as an image: tells whether it is in the gallery. */
public final class RootViewCapture implements Runnable {
    public final QuestionDetailListActivity activity;

    public RootViewCapture(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showMsg(TextUtils.isEmpty(activity.getSavedImagePath()) ? R.string.share_msg_err : R.string.save_success);
    }
}
