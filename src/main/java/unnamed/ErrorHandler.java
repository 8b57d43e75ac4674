package unnamed;

import io.reactivex.functions.Consumer;

import android.app.Application;

/**
 * Type 0 posts an error message to an ErrorViewModel; any other type routes the error through
 * ErrorMessageBuilder into a MessageViewModel.
 */
public final class ErrorHandler implements Consumer {
    public final int type;
    public final BaseViewModel4 owner;

    public ErrorHandler(BaseViewModel4 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ErrorViewModel errorViewModel = (ErrorViewModel) this.owner;
                Throwable error = (Throwable) obj;
                errorViewModel.errorMessage.postValue(errorViewModel.getErrorMessage(error));
                break;
            default:
                MessageViewModel messageViewModel = (MessageViewModel) this.owner;
                Throwable error2 = (Throwable) obj;
                LiveEvent<String> message = messageViewModel.message;
                Application application = messageViewModel.application;
                // The application is passed twice, once per parameter of postError, which takes
                // both.
                ErrorMessageBuilder.postError(application, application, error2, message);
                break;
        }
    }
}
