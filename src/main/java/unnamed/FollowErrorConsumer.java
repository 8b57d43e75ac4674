/*
 * Rx error path of the follow request: getErrorMessage turns the Throwable into text, posted to
 * the same errorMessage a refused follow uses.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Following the counsellor failed: the error is shown.
 */
public final class FollowErrorConsumer implements Consumer<Throwable> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public FollowErrorConsumer(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorMessage.postValue(viewModel.getErrorMessage(error));
    }
}
