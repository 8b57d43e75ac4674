package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The author of the post at this position is no longer followed: the position goes to statusLive.
 */
public final class FilteredSuccessConsumer implements Consumer<Object> {
    public final int position;
    public final int kind;
    public final RequestViewModel viewModel;

    public FilteredSuccessConsumer(int position, int kind, RequestViewModel viewModel) {
        this.position = position;
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        ApiResponse2 response = (ApiResponse2) result;
        if (response.isSuccess()) {
            viewModel.statusLive.postValue(position);
        } else {
            viewModel.messageLive.postValue(response.msg);
        }
    }
}
