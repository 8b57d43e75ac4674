/*
 * Reports a failed question load: the error's text goes to questionFailed only while this
 * request's count is still the latest one recorded for its qid.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/** A question that could not be loaded; an older request's failure is dropped. */
public final class QuestionErrorConsumer implements Consumer<Throwable> {
    public final QuestionAnswerViewModel viewModel;
    public final int count;
    public final String qid;

    public QuestionErrorConsumer(QuestionAnswerViewModel viewModel, int count, String qid) {
        this.viewModel = viewModel;
        this.count = count;
        this.qid = qid;
    }

    @Override
    public void accept(Throwable error) {
        Integer latest = viewModel.questionRequestCounts.get(qid);
        // No recorded count, or a newer one (say 3 against this consumer's 2), means nothing is
        // posted.
        if (latest != null && latest == count) {
            viewModel.questionFailed.postValue(viewModel.getErrorText(error));
        }
    }
}
