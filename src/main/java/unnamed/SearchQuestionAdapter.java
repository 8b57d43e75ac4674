package unnamed;

import android.app.Activity;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.adapter.QuestionAdapter;

import java.util.List;

/**
 * Rows of a question search, drawn as the question list draws them.
 */
public final class SearchQuestionAdapter extends QuestionAdapter {

    public SearchQuestionAdapter(Activity context, List<BaseQuestionEntity> data) {
        super(context, data);
    }

    /**
     * Chooses the row form for the questions about to be shown: simple rows when true.
     */
    public final void prepareItems(List list, boolean simple) {
        setSimpleMode(simple);
    }
}
