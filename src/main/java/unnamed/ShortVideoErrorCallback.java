/*
 * RxJava error consumer for the short-video request that turns the failure into a readable message
 * on the view model's errorMessage.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Loading the short video failed: the error is shown.
 */
public final class ShortVideoErrorCallback implements Consumer<Object> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public ShortVideoErrorCallback(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        // The cast assumes RxJava hands in a Throwable, and postValue lets this run off the main
        // thread.
        viewModel.errorMessage.postValue(viewModel.getErrorMessage((Throwable) error));
    }
}
