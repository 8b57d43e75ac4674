package unnamed;

import com.peltavan.android.full.user.question.entity.AnswerEntity;

import io.reactivex.functions.Consumer;

/** A like the server refused: its message, and the answer with its state before the tap. */
public final class ZanResultConsumer implements Consumer<Throwable> {
    public final QuestionAnswerViewModel viewModel;
    public final AnswerEntity answer;
    public final int liked;
    public final int count;

    public ZanResultConsumer(QuestionAnswerViewModel viewModel, AnswerEntity answer, int liked, int count) {
        this.viewModel = viewModel;
        this.answer = answer;
        this.liked = liked;
        this.count = count;
    }

    @Override
    public void accept(Throwable error) {
        viewModel.toastMessage.postValue(viewModel.getErrorText(error));
        viewModel.zanResult.postValue(new Object[]{answer, liked, count});
    }
}
