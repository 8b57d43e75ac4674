/*
 * Single RxJava Consumer serving two callers, chosen by kind. Kind 0 treats the target as a
 * QuestionDetailViewModel and the item as a Throwable, posting it through ErrorMessageBuilder to
 * the toast event; any other kind treats the target as a HolderType and the item as an
 * ApiResponse2, posting true to doneEvent without reading the response.
 */
package unnamed;

import android.app.Application;

public final class SwitchingConsumer2 implements io.reactivex.functions.Consumer {

    public final int kind;

    public final Object target;

    public SwitchingConsumer2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        Object obj2 = this.target;
        switch (kind) {
            case 0: {
                QuestionDetailViewModel viewModel = (QuestionDetailViewModel) obj2;
                Throwable th = (Throwable) obj;
                SingleLiveEvent<String> toastMessage = viewModel.toastMessage;
                Application application = viewModel.application;
                // The application is passed as both of the first two arguments.
                ErrorMessageBuilder.postError(application, application, th, toastMessage);
                return;
            }
            default: {
                HolderType holderType = (HolderType) obj2;
                ApiResponse2 response = (ApiResponse2) obj;
                holderType.doneEvent.postValue(Boolean.TRUE);
                return;
            }
        }
    }
}
