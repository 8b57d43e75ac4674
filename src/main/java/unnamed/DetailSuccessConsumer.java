package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The user's own post was deleted: [post id] goes to detailLive.
 */
public final class DetailSuccessConsumer implements Consumer<Object> {
    public final RequestViewModel viewModel;
    public final String postId;

    public DetailSuccessConsumer(RequestViewModel viewModel, String postId) {
        this.viewModel = viewModel;
        this.postId = postId;
    }

    @Override
    public final void accept(Object result) {
        ApiResponse2 response = (ApiResponse2) result;
        if (response.isSuccess()) {
            // the feed's own list too, which the next page posts whole
            viewModel.items.removeIf(item -> item instanceof CommunityPost && postId.equals(((CommunityPost) item).getId()));
            viewModel.detailLive.postValue(new Object[]{postId});
        } else {
            viewModel.messageLive.postValue(response.msg);
        }
    }
}
