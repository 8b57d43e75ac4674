package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The video before (type 1) or after (type 2) the current one: posted to detailState with the
 * pager position it belongs to. When there is none, favoriteState sends the pager back.
 */
public final class OtherVideosSuccessCallback implements Consumer<Object> {
    public final VideoListViewModel viewModel;
    public final int videoType;
    public final int pageNum;

    public OtherVideosSuccessCallback(VideoListViewModel viewModel, int videoType, int pageNum) {
        this.viewModel = viewModel;
        this.videoType = videoType;
        this.pageNum = pageNum;
    }

    @Override
    public final void accept(Object result) {
        VideoDetailResponse response = (VideoDetailResponse) result;
        if (response.isSuccess() && response.getData() != null) {
            viewModel.detailState.postValue(new Object[]{pageNum, response.getData()});
        } else {
            viewModel.favoriteState.postValue(new Object[]{videoType, pageNum});
        }
    }
}
