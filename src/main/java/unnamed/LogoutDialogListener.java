/*
 * Dialog callback for the user info edit screen. Cancel does nothing; confirming sends a logout
 * request through the activity's view model, whose live values report the outcome to the screen.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.App;

import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class LogoutDialogListener implements ComposeDialog.DialogClickListener {

    public final UserInfoEditActivity activity;

    public LogoutDialogListener(UserInfoEditActivity userInfoEditActivity) {
        this.activity = userInfoEditActivity;
    }


    @Override
    public final void onBtCancelClick(View view) {
    }


    @Override
    public final void onBtOkClick(View view) {
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        String str = "endCall onLogout";
        TextUtils.isEmpty(str);
        UserInfoViewModel userInfoPresenter = activity.mViewModel;
        // Without a view model the confirm click has no effect.
        if (userInfoPresenter != null) {
            // The request body is the map from RequestParams.create, with no further fields added
            // here.
            TreeMap<String, Object> map = RequestParams.create();
            // The server's answer signs the page out (logoutResult); a refusal's text is shown.
            userInfoPresenter.disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.app.example/cgibinv5/logout", map)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> userInfoPresenter.logoutResult.setValue(Boolean.TRUE),
                            error -> userInfoPresenter.errorMessage.setValue(ErrorMessages.getMessage(App.instance, (Throwable) error))));
        }
    }
}
