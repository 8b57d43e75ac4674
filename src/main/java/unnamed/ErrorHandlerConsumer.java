/*
 * Handles an error from a question request. It posts one toast text and one failure event on the
 * QuestionAnswerViewModel. The failure event is a five-element array: name, type, source and tag,
 * followed by a Boolean flag. An ApiException with a non-empty message shows that message with the
 * flag TRUE. Any other error shows viewModel.getErrorText and sets the flag from whether there was
 * no ApiException message.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

/**
 * Turns a refused question-detail request into an error message and a failure event carrying
 * the request fields (none when built with the merged lambda's index alone).
 */
public final class ErrorHandlerConsumer implements Consumer<Throwable> {
        public final QuestionAnswerViewModel viewModel;
        public final String name;
        public final String type;
        public final String source;
        public final String tag;

        /**
         * kind is ignored, so all four request fields stay null.
         */
        public ErrorHandlerConsumer(QuestionAnswerViewModel viewModel, int kind) {
            this(viewModel, null, null, null, null);
        }

        public ErrorHandlerConsumer(QuestionAnswerViewModel viewModel, String name, String type, String source, String tag) {
            this.viewModel = viewModel;
            this.name = name;
            this.type = type;
            this.source = source;
            this.tag = tag;
        }

        @Override
        public final void accept(Throwable th) {
            QuestionAnswerViewModel viewModel = this.viewModel;
            LiveEvent failureEvent = viewModel.failureEvent;
            LiveEvent<String> toastMessage = viewModel.toastMessage;

            boolean isApiException = th instanceof ApiException;
            // True for any non-ApiException, or for an ApiException whose message is null.
            boolean noErrorMessage = !isApiException || ((ApiException) th).getErrorMessage() == null;

            if (isApiException) {
                ApiException apiException = (ApiException) th;
                String errorMessage = apiException.getErrorMessage();
                // Only a non-empty server message takes this early path; an empty but non-null
                // message falls through.
                if (!TextUtils.isEmpty(errorMessage)) {
                    toastMessage.postValue(errorMessage);
                    failureEvent.postValue(new Object[]{
                            name, type, source, tag, Boolean.TRUE
                    });
                    return;
                }
            }

            // Traced flags: an IOException posts true, an ApiException with a null message posts
            // true, and an ApiException with message "" posts false.
            toastMessage.postValue(viewModel.getErrorText(th));

            failureEvent.postValue(new Object[]{
                    name, type, source, tag, noErrorMessage
            });
        }
    }
