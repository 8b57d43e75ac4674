/*
 * Success half of an answer send: it posts a three-slot array to answerResult, holding the
 * question id, the message id and the stored answer's nested answer.
 */
package unnamed;

import com.peltavan.android.full.user.question.entity.AnswerEntity;

import io.reactivex.functions.Consumer;

/** The answer the server stored for a sent message (addanswer gives it under "data"). */
public final class AnswerSentConsumer implements Consumer<Object> {
    public final QuestionAnswerViewModel viewModel;
    public final String qid;
    public final String msgId;
    public final String originalText;
    public final boolean timeoutEnabled;

    public AnswerSentConsumer(QuestionAnswerViewModel viewModel, String qid, String msgId, String originalText, boolean timeoutEnabled) {
        this.viewModel = viewModel;
        this.qid = qid;
        this.msgId = msgId;
        this.originalText = originalText;
        this.timeoutEnabled = timeoutEnabled;
    }

    @Override
    public void accept(Object response) {
        // The response must be an AnswerEntity, or the cast throws. postValue lets this run off
        // the main thread.
        viewModel.answerResult.postValue(new Object[]{qid, msgId, ((AnswerEntity) response).getNestedAnswer()});
    }
}
