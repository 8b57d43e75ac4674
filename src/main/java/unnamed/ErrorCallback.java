package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The server refused to send the SMS code (or could not be reached): its message is shown and the
 * send button comes back.
 */
public final class ErrorCallback implements Consumer<Throwable> {
    public final LoginViewModel viewModel;
    public final int kind;

    public ErrorCallback(LoginViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        viewModel.languageResult.setValue(error.getMessage());
        viewModel.codeSendResult.setValue(Boolean.FALSE);
    }
}
