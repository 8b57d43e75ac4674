package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A further page of the counsellor's videos could not be loaded: the error is shown.
 */
public final class VideoListLoadMoreErrorConsumer implements Consumer<Throwable> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public VideoListLoadMoreErrorConsumer(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorMessage.postValue(viewModel.getErrorMessage(error));
        viewModel.loadMoreDone.postValue(null);
    }
}
