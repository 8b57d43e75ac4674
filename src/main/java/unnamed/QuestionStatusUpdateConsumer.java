/*
 * On a successful status request, posts qid, requestId and type to statusResult as one Object
 * array; the server's response itself is not read.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/** A status change of a question (closed, deleted) that the server took. */
public final class QuestionStatusUpdateConsumer implements Consumer<Object> {
    public final QuestionAnswerViewModel viewModel;
    public final String qid;
    public final String requestId;
    public final int type;

    public QuestionStatusUpdateConsumer(QuestionAnswerViewModel viewModel, String qid, String requestId, int type) {
        this.viewModel = viewModel;
        this.qid = qid;
        this.requestId = requestId;
        this.type = type;
    }

    @Override
    public void accept(Object response) {
        // postValue allows this to run off the main thread; readers unpack the array in this
        // order.
        viewModel.statusResult.postValue(new Object[]{qid, requestId, type});
    }
}
