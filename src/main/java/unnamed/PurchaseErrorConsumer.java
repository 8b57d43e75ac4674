/*
 * Handles a failed live-room purchase by posting the view model's message for the error on
 * messageLiveData, the same LiveData that ProductListErrorConsumer posts to.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A purchase in the live room failed: the error is shown.
 */
public final class PurchaseErrorConsumer implements Consumer<Throwable> {
    public final LiveRoomViewModel viewModel;
    public final String expertId;
    public final int kind;

    public PurchaseErrorConsumer(LiveRoomViewModel viewModel, String expertId, int kind) {
        this.viewModel = viewModel;
        this.expertId = expertId;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable result) {
        viewModel.messageLiveData.postValue(viewModel.getErrorMessage(result));
    }
}
