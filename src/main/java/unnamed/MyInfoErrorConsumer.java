package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Loading the user's data failed: the reason is shown, unless a newer request was made.
 */
public final class MyInfoErrorConsumer implements Consumer<Throwable> {
    public final ProfileUploadViewModel viewModel;
    public final int request;
    public final int kind;

    public MyInfoErrorConsumer(ProfileUploadViewModel viewModel, int request, int kind) {
        this.viewModel = viewModel;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable value) {
        if (request == viewModel.requestCount) {
            viewModel.toastLiveData.postValue(viewModel.getErrorMessage(value));
        }
    }
}
