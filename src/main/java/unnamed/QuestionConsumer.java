package unnamed;

import com.peltavan.android.full.user.question.entity.QuestionEntity;

import io.reactivex.functions.Consumer;

/** A question with its answers; a reply to an older request for the same question is dropped. */
public final class QuestionConsumer implements Consumer<Object> {
    public final QuestionAnswerViewModel viewModel;
    public final int count;
    public final String qid;

    public QuestionConsumer(QuestionAnswerViewModel viewModel, int count, String qid) {
        this.viewModel = viewModel;
        this.count = count;
        this.qid = qid;
    }

    @Override
    public void accept(Object response) {
        Integer latest = viewModel.questionRequestCounts.get(qid);
        if (latest != null && latest == count) {
            viewModel.questionResult.postValue(((QuestionEntity) response).getQuestion());
        }
    }
}
