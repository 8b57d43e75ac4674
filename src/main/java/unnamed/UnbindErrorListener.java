/*
 * RxJava error callback: the failure becomes text through ErrorMessages.getMessage with the view
 * model's application and is posted to errorMessage, so any thread may call it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Unbinding the mobile number failed: the reason is shown.
 */
public final class UnbindErrorListener implements Consumer<Throwable> {
    public final UserInfoViewModel viewModel;
    public final int kind;

    public UnbindErrorListener(UserInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorMessage.postValue(ErrorMessages.getMessage(viewModel.application, error));
    }
}
