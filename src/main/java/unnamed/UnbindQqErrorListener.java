/*
 * RxJava error callback for the QQ unbind: ErrorMessages.getMessage turns the failure into text
 * using the view model's application, and postValue sends it to errorMessage from any thread.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Unbinding QQ failed: the reason is shown.
 */
public final class UnbindQqErrorListener implements Consumer<Throwable> {
    public final UserInfoViewModel viewModel;
    public final int kind;

    public UnbindQqErrorListener(UserInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorMessage.postValue(ErrorMessages.getMessage(viewModel.application, error));
    }
}
