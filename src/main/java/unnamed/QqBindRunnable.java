package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

import java.util.TreeMap;

/**
 * QQ signed in with an openid: it is bound to the account (on the main thread); the answer goes to
 * the model's bindQqResult, a failure to its error message.
 */
public final class QqBindRunnable implements Runnable {
    public final int kind;
    public final UserInfoEditActivity.QqAuthListener listener;
    public final String openId;

    public QqBindRunnable(int kind, UserInfoEditActivity.QqAuthListener listener, String openId) {
        this.kind = kind;
        this.listener = listener;
        this.openId = openId;
    }

    @Override
    public final void run() {
        UserInfoViewModel viewModel = listener.getActivity().mViewModel;
        if (viewModel == null) {
            return;
        }
        TreeMap<String, Object> map = RequestParams.create();
        map.put("openid", openId);
        viewModel.disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.app.example/cgibinv5/bdqq", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> viewModel.bindQqResult.postValue(Boolean.TRUE),
                        error -> viewModel.errorMessage.postValue(ErrorMessages.getMessage(viewModel.application, (Throwable) error))));
    }
}
