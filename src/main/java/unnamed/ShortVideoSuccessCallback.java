package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The short video asked for by id arrived: it goes to videoState. A refused request (the video is
 * gone) posts the server's message and closes the screen through finishSignal.
 */
public final class ShortVideoSuccessCallback implements Consumer<Object> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public ShortVideoSuccessCallback(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        VideoDetailResponse response = (VideoDetailResponse) result;
        if (response.isSuccess() && response.getData() != null) {
            viewModel.videoState.postValue(response.getData());
            return;
        }
        viewModel.errorMessage.postValue(response.msg);
        viewModel.finishSignal.postValue(null);
    }
}
