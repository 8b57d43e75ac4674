/*
 * RxJava error callback: the view model's own getErrorMessage turns the failure into text, which
 * is posted to errorMessage without an emptiness check, so an empty message is posted too.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Unfollowing the counsellor failed: the error is shown.
 */
public final class UnfollowErrorConsumer implements Consumer<Throwable> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public UnfollowErrorConsumer(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorMessage.postValue(viewModel.getErrorMessage(error));
    }
}
