package unnamed;

import android.view.View;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

/** The question detail's second action-bar button: the question's options, or sharing it. */
public final class ActionbarRight2ClickListener implements View.OnClickListener {
    public final QuestionDetailListActivity activity;

    public ActionbarRight2ClickListener(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QuestionDetailListActivity.Companion.showItemOptions(activity);
    }
}
