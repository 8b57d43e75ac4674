/*
 * Error consumer that routes a Throwable to one of three view models, chosen by type. Type 0 hands
 * the error to ErrorMessageBuilder along with the application and the model's errorText. Type 1
 * flags the load as failed and posts a description of the error. Any other type posts the live
 * room's message for the error.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.peltavan.android.full.user.publics.ui.view.expandtextview.SeeMoreTextView;

public final class ErrorConsumer2 implements io.reactivex.functions.Consumer, SeeMoreTextView.Callback {
    public final int type;
    public final Object target;

    public ErrorConsumer2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                AppErrorViewModel viewModel = (AppErrorViewModel) obj2;
                Throwable th = (Throwable) obj;
                ObservableValue<String> errorText = viewModel.errorText;
                Application application = viewModel.application;
                // The application is passed as both of the first two arguments.
                ErrorMessageBuilder.postErrorMessage(application, application, th, errorText);
                break;
            case 1:
                ErrorPresenter errorPresenter = (ErrorPresenter) obj2;
                Throwable th2 = (Throwable) obj;
                errorPresenter.loadFailed.postValue(Boolean.TRUE);
                errorPresenter.errorMessage.postValue(errorPresenter.describeError(th2));
                break;
            default:
                LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) obj2;
                String errorMessage = liveRoomViewModel.getErrorMessage((Throwable) obj);
                // Errors whose message is null or empty post nothing, so messageLiveData keeps its
                // previous value.
                if (!TextUtils.isEmpty(errorMessage)) {
                    liveRoomViewModel.messageLiveData.postValue(errorMessage);
                }
                break;
        }
    }
}
