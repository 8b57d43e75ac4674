package unnamed;

/**
 * The first page of a video list failed: the list shows its load error (a null list) and the
 * message, unless a newer first-page request has been sent since.
 */
public final class FirstPageError implements Consumer2 {
    public final Object viewModel;
    public final int requestId;
    public final int kind;

    public FirstPageError(Object viewModel, int requestId) {
        this(viewModel, requestId, 0);
    }

    public FirstPageError(Object viewModel, int requestId, int kind) {
        this.viewModel = viewModel;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        BaseListViewModel model = (BaseListViewModel) viewModel;
        if (requestId != model.selectedIndex) {
            return;
        }
        model.resultsLiveData.postValue(null);
        model.errorLiveData.postValue(((Throwable) obj).getMessage());
    }
}
