/*
 * An RxJava error consumer for the bind request: it turns the failure into user-facing text and
 * hands it to the view model, whose LiveData observers then show it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Binding WeChat failed: the reason is shown.
 */
public final class WechatBindErrorListener implements Consumer<Throwable> {
    public final UserInfoViewModel viewModel;
    public final int kind;

    public WechatBindErrorListener(UserInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        // postValue rather than setValue, so this may run on any scheduler's thread.
        viewModel.errorMessage.postValue(ErrorMessages.getMessage(viewModel.application, error));
    }
}
