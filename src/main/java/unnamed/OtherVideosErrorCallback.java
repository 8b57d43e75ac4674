package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Loading the neighbouring video failed: the pager goes back and the error is shown.
 */
public final class OtherVideosErrorCallback implements Consumer<Object> {
    public final VideoListViewModel viewModel;
    public final int videoType;
    public final int pageNum;

    public OtherVideosErrorCallback(VideoListViewModel viewModel, int videoType, int pageNum) {
        this.viewModel = viewModel;
        this.videoType = videoType;
        this.pageNum = pageNum;
    }

    @Override
    public final void accept(Object error) {
        viewModel.favoriteState.postValue(new Object[]{videoType, pageNum});
        viewModel.errorMessage.postValue(viewModel.getErrorMessage((Throwable) error));
    }
}
