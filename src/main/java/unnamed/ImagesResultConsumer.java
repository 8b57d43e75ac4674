package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The listener's qualification images were saved (setqsimgs): the upload ends and the grid shows them.
 */
public final class ImagesResultConsumer implements Consumer<Object> {
    public final ProfileUploadViewModel viewModel;
    public final List<String> images;

    public ImagesResultConsumer(ProfileUploadViewModel viewModel, List<String> images) {
        this.viewModel = viewModel;
        this.images = images;
    }

    @Override
    public final void accept(Object value) {
        viewModel.uploading = false;
        viewModel.finishLiveData.postValue(null);
        viewModel.imageListLiveData.postValue(images);
    }
}
