package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A page of a video's comments (the keyword is the video id). Answers to an older request than
 * the last one sent are dropped; the rest are merged without repeats and published.
 */
public final class SearchSuccessCallback implements Consumer<Object> {
    public final VideoListViewModel viewModel;
    public final String keyword;
    public final int seq;

    public SearchSuccessCallback(VideoListViewModel viewModel, String keyword, int seq) {
        this.viewModel = viewModel;
        this.keyword = keyword;
        this.seq = seq;
    }

    @Override
    public final void accept(Object result) {
        if (!android.text.TextUtils.equals(keyword, viewModel.keyword) || seq != viewModel.requestSeq) {
            return;
        }
        CommentData response = (CommentData) result;
        if (!response.isSuccess()) {
            viewModel.errorMessage.postValue(response.msg);
        }
        viewModel.appendUnique(response.getData());
        viewModel.publishList();
    }
}
