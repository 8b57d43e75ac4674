package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The counsellor's videos (first page) could not be loaded: the error is shown.
 */
public final class VideoListErrorConsumer implements Consumer<Throwable> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public VideoListErrorConsumer(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorMessage.postValue(viewModel.getErrorMessage(error));
        viewModel.refreshDone.postValue(null);
    }
}
