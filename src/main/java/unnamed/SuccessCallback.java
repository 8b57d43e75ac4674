package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The server sent the SMS code: the login screen starts its countdown.
 */
public final class SuccessCallback implements Consumer<Object> {
    public final LoginViewModel viewModel;
    public final int kind;

    public SuccessCallback(LoginViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object answer) {
        viewModel.codeSendResult.setValue(Boolean.TRUE);
    }
}
