package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The like of the current short video was taken back: posts [false] to likeState, or the
 * server's message when it refused.
 */
public final class CancelLikeConsumer implements Consumer<Object> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public CancelLikeConsumer(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        ApiResponse2 response = (ApiResponse2) result;
        if (response.isSuccess()) {
            viewModel.likeState.postValue(new Object[]{Boolean.FALSE});
        } else {
            viewModel.errorMessage.postValue(response.msg);
        }
    }
}
