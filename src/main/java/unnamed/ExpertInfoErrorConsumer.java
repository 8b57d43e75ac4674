package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The counsellor's profile could not be loaded: the error is shown.
 */
public final class ExpertInfoErrorConsumer implements Consumer<Throwable> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public ExpertInfoErrorConsumer(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorMessage.postValue(viewModel.getErrorMessage(error));
    }
}
