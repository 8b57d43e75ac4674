/*
 * Delete-all listener bound to one question detail activity and one question entity; when
 * notified, it passes that entity to the activity's shareQuestion.
 */
package unnamed;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

public final class QuestionDetailCallback implements QuestionDeleteDialog.OnDeleteAllListener {
    public final QuestionDetailListActivity activity;
    public final BaseQuestionEntity loader;

    public QuestionDetailCallback(QuestionDetailListActivity activity, BaseQuestionEntity loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onDeleteAll() {
        this.activity.shareQuestion(this.loader);
    }
}
