/*
 * accept turns the error into text through ErrorMessages with the view model's application and
 * posts it to errorMessage; postValue lets this run off the main thread.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Setting the online status failed: the reason is shown.
 */
public final class InvisibleErrorListener implements Consumer<Throwable> {
    public final UserInfoViewModel viewModel;
    public final int kind;

    public InvisibleErrorListener(UserInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errorMessage.postValue(ErrorMessages.getMessage(viewModel.application, error));
    }
}
