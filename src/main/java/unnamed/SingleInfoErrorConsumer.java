package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Saving an uploaded photo failed: the loading ends and the reason is shown.
 */
public final class SingleInfoErrorConsumer implements Consumer<Throwable> {
    public final ProfileUploadViewModel viewModel;
    public final int kind;

    public SingleInfoErrorConsumer(ProfileUploadViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable value) {
        viewModel.finishLiveData.postValue(null);
        viewModel.toastLiveData.postValue(viewModel.getErrorMessage(value));
    }
}
