/*
 * Handles the unfollow request's response: a successful ApiResponse2 tells the view model through
 * onFollowChanged(false), and otherwise the server's msg goes to errorLive.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The post's author is no longer followed, unless the server refused.
 */
public final class UnfollowResultConsumer implements Consumer<Object> {
    public final WbDetailViewModel viewModel;
    public final int kind;

    public UnfollowResultConsumer(WbDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        // Any other response type fails this cast.
        ApiResponse2 response = (ApiResponse2) result;
        if (response.isSuccess()) {
            viewModel.onFollowChanged(false);
        } else {
            viewModel.errorLive.postValue(response.msg);
        }
    }
}
