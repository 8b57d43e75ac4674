package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The like of the current short video went through: posts [true] to likeState, or the server's
 * message when it refused.
 */
public final class AddLikeConsumer implements Consumer<Object> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public AddLikeConsumer(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        ApiResponse2 response = (ApiResponse2) result;
        if (response.isSuccess()) {
            viewModel.likeState.postValue(new Object[]{Boolean.TRUE});
        } else {
            viewModel.errorMessage.postValue(response.msg);
        }
    }
}
