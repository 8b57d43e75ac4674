/*
 * Reports a failed answer request on two LiveData channels: first the error text for a toast, then
 * the message's ids and both texts so its row can be marked for a resend.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/** An answer the server refused or that did not reach it. */
public final class AnswerFailedConsumer implements Consumer<Throwable> {
    public final QuestionAnswerViewModel viewModel;
    public final String qid;
    public final String msgId;
    public final String text;
    public final String originalText;

    public AnswerFailedConsumer(QuestionAnswerViewModel viewModel, String qid, String msgId, String text, String originalText) {
        this.viewModel = viewModel;
        this.qid = qid;
        this.msgId = msgId;
        this.text = text;
        this.originalText = originalText;
    }

    @Override
    public void accept(Throwable error) {
        // postValue lets this consumer run on any thread; observers receive the values on the main
        // thread.
        viewModel.toastMessage.postValue(viewModel.getErrorText(error));
        viewModel.answerFailed.postValue(new Object[]{qid, msgId, text, originalText});
    }
}
