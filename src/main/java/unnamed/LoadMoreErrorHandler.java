package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A further page of a post feed failed to load.
 */
public final class LoadMoreErrorHandler implements Consumer<Object> {
    public final RequestViewModel viewModel;
    public final int kind;

    public LoadMoreErrorHandler(RequestViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        // The page index goes back, so the next try asks for the same page again.
        viewModel.pageIndex--;
        viewModel.messageLive.postValue(viewModel.getErrorMessage((Throwable) error));
    }
}
