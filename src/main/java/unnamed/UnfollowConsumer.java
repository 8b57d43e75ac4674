package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The counsellor of the current video is no longer followed: posts false to followState.
 */
public final class UnfollowConsumer implements Consumer<Object> {
    public final VideoListViewModel viewModel;

    public UnfollowConsumer(VideoListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        ApiResponse2 response = (ApiResponse2) result;
        if (response.isSuccess()) {
            viewModel.followState.postValue(Boolean.FALSE);
        } else {
            viewModel.errorMessage.postValue(response.msg);
        }
    }
}
