package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The first page of a post feed failed to load: the feed shows its load error.
 */
public final class FirstPageErrorHandler implements Consumer<Object> {
    public final RequestViewModel viewModel;
    public final int kind;

    public FirstPageErrorHandler(RequestViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        viewModel.titleLive.postValue(viewModel.getErrorMessage((Throwable) error));
    }
}
