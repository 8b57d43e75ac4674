package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.MyQuestionListActivity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

/**
 * The question that QuestionDeleteDialog's evaluate row asks about: the screen, the question and
 * its row.
 */
public final class EvaluateRequest {
    public final MyQuestionListActivity activity;
    public final BaseQuestionEntity question;
    public final int position;

    public EvaluateRequest(MyQuestionListActivity activity, BaseQuestionEntity question, int position) {
        this.activity = activity;
        this.question = question;
        this.position = position;
    }
}
