package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Saving the qualification images failed: the upload ends and the reason is shown.
 */
public final class ImagesErrorConsumer implements Consumer<Throwable> {
    public final ProfileUploadViewModel viewModel;

    public ImagesErrorConsumer(ProfileUploadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable value) {
        viewModel.uploading = false;
        viewModel.finishLiveData.postValue(null);
        viewModel.toastLiveData.postValue(viewModel.getErrorMessage(value));
    }
}
