package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A request of the post's page failed: its error is shown.
 */
public final class ActionErrorConsumer implements Consumer<Throwable> {
    public final WbDetailViewModel viewModel;
    public final int kind;

    public ActionErrorConsumer(WbDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorLive.postValue(viewModel.getErrorMessage(error));
    }
}
