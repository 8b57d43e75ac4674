package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A request of a post feed failed: its message is shown.
 */
public final class FilteredErrorHandler implements Consumer<Object> {
    public final RequestViewModel viewModel;
    public final int kind;

    public FilteredErrorHandler(RequestViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        viewModel.messageLive.postValue(viewModel.getErrorMessage((Throwable) error));
    }
}
