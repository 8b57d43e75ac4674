/*
 * RxJava error consumer that turns a Throwable into text through the target RequestViewModel and
 * posts it to messageLive. kind selects the behaviour, but every kind value falls to the single
 * default case.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.app.Application;
import android.text.TextUtils;

public final class ErrorHandler2
        implements Consumer {
    public final int kind;
    public final Object target;

    public ErrorHandler2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            default: {
                RequestViewModel requestViewModel = (RequestViewModel)this.target;
                String message = requestViewModel.getErrorMessage((Throwable)value);
                requestViewModel.messageLive.postValue(message);
                return;
            }
        }
    }
}
