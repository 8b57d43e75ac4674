package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The counsellor's products arrived: the page shows them in the product dialog.
 */
public final class ProductListConsumer implements Consumer<Object> {
    public final LiveRoomViewModel viewModel;
    public final int kind;

    public ProductListConsumer(LiveRoomViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        viewModel.listLiveData.postValue((java.util.List) result);
    }
}
