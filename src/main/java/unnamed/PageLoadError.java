package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A further page of a video list failed: the message is shown, and the load-more ends (count
 * posts the current size), unless a newer first-page request has been sent since.
 */
public final class PageLoadError implements Consumer<Object> {
    public final BaseListViewModel viewModel;
    public final int requestId;
    public final int kind;

    public PageLoadError(BaseListViewModel viewModel, int requestId, int kind) {
        this.viewModel = viewModel;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        if (requestId != viewModel.selectedIndex) {
            return;
        }
        viewModel.errorLiveData.postValue(((Throwable) error).getMessage());
        viewModel.countLiveData.postValue(viewModel.items.size());
    }
}
