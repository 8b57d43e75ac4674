package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A further page of search results that failed: the page counter stays, and the error is told,
 * unless a newer search has started since.
 */
public final class SearchNextErrorConsumer implements Consumer<Throwable> {
    public final SearchViewModel viewModel;
    public final int requestId;

    public SearchNextErrorConsumer(SearchViewModel viewModel, int requestId) {
        this.viewModel = viewModel;
        this.requestId = requestId;
    }

    @Override
    public final void accept(Throwable error) {
        if (requestId != viewModel.pendingRequests) {
            return;
        }
        viewModel.errorData.postValue(error.getMessage());
    }
}
