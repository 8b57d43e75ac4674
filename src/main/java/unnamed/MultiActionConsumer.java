/*
 * Consumer and insets listener that dispatches on a type fixed at construction, casting the stored
 * target to match. Types 1 and 2 turn a Throwable into a message for a LiveRoomViewModel or a
 * UserInfoViewModel. Every other type, including 0, marks a BaseAppViewModel as empty. Insets are
 * forwarded to H5PayActivity.a whatever the type.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.H5PayActivity;
import com.peltavan.android.full.user.R;

public final class MultiActionConsumer implements InsetsListener, Consumer2<Object> {
    public final int type;
    public final Object target;

    public MultiActionConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // unnamed.Consumer2
    public final void accept(Object obj) {
        switch (this.type) {
            case 1:
                LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) this.target;
                Throwable th = (Throwable) obj;
                String errorMessage = liveRoomViewModel.getErrorMessage(th);
                // An empty error message posts nothing.
                if (!TextUtils.isEmpty(errorMessage)) {
                    liveRoomViewModel.messageLiveData.postValue(errorMessage);
                    return;
                }
                return;
            case 2:
                UserInfoViewModel userInfoViewModel = (UserInfoViewModel) this.target;
                Application application = userInfoViewModel.application;
                String message = ErrorMessages.getMessage(application, (Throwable) obj);
                // With no readable message, a fallback string resource id goes to errorCode
                // instead; detailState is cleared to null in both cases.
                if (!TextUtils.isEmpty(message)) {
                    userInfoViewModel.toastMessage.postValue(message);
                } else {
                    userInfoViewModel.errorCode.postValue(Integer.valueOf(R.string.get_user_info_fail_toast));
                }
                userInfoViewModel.detailState.postValue(null);
                return;
            default:
                BaseAppViewModel viewModel = (BaseAppViewModel) this.target;
                ApiResponse2 apiResponse2 = (ApiResponse2) obj;
                // The response is not read; any value marks the view model empty.
                viewModel.isEmpty.postValue(Boolean.TRUE);
                return;
        }
    }

    @Override // unnamed.InsetsListener
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        // Passes the stored target view, the insets' view and the insets to H5PayActivity.a and
        // returns its result.
        return H5PayActivity.a((View) this.target, view, insets);
    }
}
