package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class LogoutDialogListener implements CommonDialog.DialogClickListener {

    public final UserInfoEditActivity activity;

    public LogoutDialogListener(UserInfoEditActivity userInfoEditActivity) {
        this.activity = userInfoEditActivity;
    }


    @Override
    public final void onBtCancelClick(View view) {
    }


    @Override
    public final void onBtOkClick(View view) {
        UserInfoEditActivity userInfoEditActivity = activity;
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        String str = "endCall onLogout";
        TextUtils.isEmpty(str);
        UserInfoPresenter userInfoPresenter = userInfoEditActivity.presenter;
        if (userInfoPresenter != null) {
            TreeMap map = ParamsBuilder.build();
            RequestStream stream = GeiliApi.request(GeiliApi.service.post("https://api.app.example/cgibinv5/logout", map)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread());
            LogoutSuccessConsumer onSuccess = new LogoutSuccessConsumer(userInfoPresenter, 5);
            DispatchingListener onError = new DispatchingListener(userInfoPresenter, 6);
            LambdaSubscriber subscriber = new LambdaSubscriber<>(onSuccess, onError);
            stream.subscribe(subscriber);
            userInfoPresenter.disposables.add(subscriber);
        }
    }
}
