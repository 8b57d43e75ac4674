package unnamed;

import io.reactivex.functions.Consumer;

/** 顶 taken by the server (the question detail's addhold). */
public final class HoldSuccessConsumer implements Consumer<Object> {
    public final QuestionAnswerViewModel viewModel;

    public HoldSuccessConsumer(QuestionAnswerViewModel viewModel, int kind) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object response) {
        viewModel.holdResult.postValue(((ApiResponse2) response).msg);
    }
}
