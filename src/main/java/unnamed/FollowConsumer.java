/*
 * Reads the follow answer as ApiResponse2.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The counsellor of the current video is followed now: posts true to followState.
 */
public final class FollowConsumer implements Consumer<Object> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public FollowConsumer(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        ApiResponse2 response = (ApiResponse2) result;
        // On a refusal followState is not posted, so the follow state stays as it was and only the
        // server's msg goes to errorMessage.
        if (response.isSuccess()) {
            viewModel.followState.postValue(Boolean.TRUE);
        } else {
            viewModel.errorMessage.postValue(response.msg);
        }
    }
}
