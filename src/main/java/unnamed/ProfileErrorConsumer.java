/*
 * Turns a failed profile save into the view model's readable message and posts it on
 * toastLiveData, from whatever thread the error arrives on.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Saving the listener's profile failed: the reason is shown.
 */
public final class ProfileErrorConsumer implements Consumer<Throwable> {
    public final ProfileUploadViewModel viewModel;

    public ProfileErrorConsumer(ProfileUploadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable value) {
        viewModel.toastLiveData.postValue(viewModel.getErrorMessage(value));
    }
}
