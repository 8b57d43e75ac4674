package unnamed;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

public final class QuestionDetailCallback2 implements ShareDialog.Callback {
    public final QuestionDetailListActivity activity;

    public QuestionDetailCallback2(QuestionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        QuestionDetailListActivity activity = this.activity;
        // After sharing finishes, the activity's root view is captured, with mode 2 passed to
        // RootViewCapture.
        QuestionDetailListActivity.captureRootView(activity, new RootViewCapture(activity, 2));
    }
}
