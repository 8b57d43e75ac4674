package unnamed;

import android.text.TextUtils;

/**
 * Turns a login failure into an error message and a failure event carrying the request fields.
 */
public final class ErrorHandlerConsumer implements Consumer2 {
        public final LoginViewModel viewModel;
        public final String name;
        public final String type;
        public final String source;
        public final String tag;

        public ErrorHandlerConsumer(LoginViewModel viewModel, String name, String type, String source, String tag) {
            this.viewModel = viewModel;
            this.name = name;
            this.type = type;
            this.source = source;
            this.tag = tag;
        }

        @Override
        public final void accept(Object throwable) {
            Throwable th = (Throwable) throwable;
            LoginViewModel viewModel = this.viewModel;
            LiveEvent liveEvent = viewModel.failureEvent;
            LiveEvent<String> liveEvent2 = viewModel.errorMessage;

            boolean isApiException = th instanceof ApiException;
            // True when th is not an ApiException or it has a null message; an empty message
            // counts as false.
            boolean noErrorMessage = !isApiException || ((ApiException) th).getErrorMessage() == null;

            if (isApiException) {
                ApiException apiException = (ApiException) th;
                String errorMessage = apiException.getErrorMessage();
                // Only a non-empty server message is shown as-is and flagged true.
                if (!TextUtils.isEmpty(errorMessage)) {
                    liveEvent2.postValue(errorMessage);
                    liveEvent.postValue(new Object[]{
                            name, type, source, tag, Boolean.TRUE
                    });
                    return;
                }
            }

            // Otherwise the message is derived from the throwable, and the flag tells whether
            // there was no server message at all.
            liveEvent2.postValue(viewModel.getErrorText(th));

            liveEvent.postValue(new Object[]{
                    name, type, source, tag, noErrorMessage
            });
        }
    }
