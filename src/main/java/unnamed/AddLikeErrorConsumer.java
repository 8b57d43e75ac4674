package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The like of the current short video failed: the error is shown.
 */
public final class AddLikeErrorConsumer implements Consumer<Throwable> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public AddLikeErrorConsumer(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorMessage.postValue(viewModel.getErrorMessage(error));
    }
}
