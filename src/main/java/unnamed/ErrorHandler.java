/*
 * An error consumer selected by type. Type 0 turns the Throwable into a message with
 * ErrorMessages, using the view model's application context, and posts it to toastEvent; other
 * types ignore the value.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import androidx.lifecycle.AndroidViewModel;

/**
 * Type 0 posts an error message to a ConsultationUploadViewModel.
 */
public final class ErrorHandler implements Consumer {
    public final int type;
    public final AndroidViewModel owner;

    /**
     * For type 0, owner must be a ConsultationUploadViewModel, or the cast in accept throws.
     */
    public ErrorHandler(AndroidViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // AddExternalPlatActivity's request failed: the reason is shown.
                ConsultationUploadViewModel errorViewModel = (ConsultationUploadViewModel) this.owner;
                Throwable error = (Throwable) obj;
                errorViewModel.toastEvent.postValue(ErrorMessages.getMessage(errorViewModel.getApplication(), error));
                break;
        }
    }
}
