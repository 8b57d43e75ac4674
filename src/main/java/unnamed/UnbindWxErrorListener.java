/*
 * RxJava error callback for the WeChat unbind: the failure is turned into text by
 * ErrorMessages.getMessage with the view model's application and posted to errorMessage from any
 * thread.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Unbinding WeChat failed: the reason is shown.
 */
public final class UnbindWxErrorListener implements Consumer<Throwable> {
    public final UserInfoViewModel viewModel;
    public final int kind;

    public UnbindWxErrorListener(UserInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorMessage.postValue(ErrorMessages.getMessage(viewModel.application, error));
    }
}
