package unnamed;

import android.view.View;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

/** The question detail's 顶 button in the action bar: 顶 the current question. */
public final class ActionbarRightClickListener implements View.OnClickListener {
    public final QuestionDetailListActivity activity;

    public ActionbarRightClickListener(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QuestionDetailFragment fragment = activity.getCurrentFragment();
        if (fragment != null) {
            fragment.onBbButtonClick();
        }
    }
}
