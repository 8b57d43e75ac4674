package unnamed;

import io.reactivex.functions.Consumer;

import android.app.Application;
import android.text.TextUtils;

import java.lang.reflect.Type;

/**
 * One class serving several callbacks, chosen by kind; target must be the type that kind expects
 * or the casts throw.
 */
public final class ErrorHandler2
        implements ObjectFactory, Consumer {
    public final int kind;
    public final Object target;

    public ErrorHandler2(ValueFactory valueFactory, Type type) {
        // The type argument is ignored; kind 1 is the factory form used by unwrap.
        this.kind = 1;
        this.target = valueFactory;
    }

    public ErrorHandler2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Any kind without its own case, including 0 and 1, treats target as a
            // RequestViewModel, so accept must not be called on a factory instance.
            default: {
                RequestViewModel requestViewModel = (RequestViewModel)target;
                String message = requestViewModel.getErrorMessage((Throwable)value);
                requestViewModel.messageLive.postValue(message);
                return;
            }
            case 5: {
                MessageViewModel messageViewModel = (MessageViewModel)target;
                Throwable throwable = (Throwable)value;
                messageViewModel.messageLive.postValue(messageViewModel.toErrorMessage(throwable));
                return;
            }
            case 4: {
                RecordViewModel recordViewModel = (RecordViewModel)target;
                Throwable throwable = (Throwable)value;
                LiveEvent<String> liveEvent = recordViewModel.errorLiveData;
                Application application = recordViewModel.application;
                ErrorMessageBuilder.showError(application, application, throwable, liveEvent);
                // Clears the state after the error is shown so observers leave the loading state.
                recordViewModel.stateLiveData.postValue(null);
                return;
            }
            case 3: {
                NoticeViewModel noticeViewModel = (NoticeViewModel)target;
                String message = noticeViewModel.toErrorMessage((Throwable)value);
                // Empty or null messages are dropped instead of posted.
                boolean empty = TextUtils.isEmpty(message);
                if (!empty) {
                    noticeViewModel.messageLive.postValue(message);
                }
                return;
            }
            case 2: {
                ExpertListViewModel expertListViewModel = (ExpertListViewModel)target;
                Throwable throwable = (Throwable)value;
                expertListViewModel.messageLive.postValue(expertListViewModel.toErrorMessage(throwable));
                return;
            }
        }
    }

    @Override
    public Object unwrap() {
        // Valid only for the factory form; other kinds fail this cast.
        ValueFactory valueFactory = (ValueFactory)this.target;
        return valueFactory.create();
    }
}
