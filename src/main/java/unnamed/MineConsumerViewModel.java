package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.peltavan.android.full.user.publics.base.App;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * MineConsumerActivity's view model. refreshUserInfo fetches the signed-in user's record, stores
 * it and then posts userInfoLiveData, after a failure too, so the page stops its refresh and draws
 * what is stored. bindWechat links a WeChat account: on success loadingLiveData and loginLiveData
 * fire (the page hides its bind entry and says so) and the record is fetched again, so the page's
 * user (the listener application's check) shows the binding; a refusal's text goes to bindWechatLiveData.
 * messageLiveData and logoutLiveData are the page's session events.
 */
public class MineConsumerViewModel extends ViewModel {
    public final MutableLiveData<Object> userInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> bindWechatLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> logoutLiveData = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public void refreshUserInfo() {
        if (!LoginSession.getInstance().isLoggedIn()) {
            userInfoLiveData.setValue(null);
            return;
        }
        GeiliApi.getInstance();
        Flowable<UserInfo> request = GeiliApi.getMyInfo();
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    UserInfo user = result.getData() != null ? result.getData() : result.getInfo();
                    if (user != null) {
                        UserConfigStore.getInstance().save(user);
                    }
                    userInfoLiveData.setValue(null);
                }, error -> userInfoLiveData.setValue(null)));
    }

    @SuppressWarnings("unchecked")
    public void bindWechat(String openId) {
        GeiliApi.getInstance();
        Flowable<Object> request = GeiliApi.bindWeixin(openId);
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingLiveData.setValue(null);
                    loginLiveData.setValue(null);
                    refreshUserInfo();
                }, error -> bindWechatLiveData.setValue(ErrorMessages.getMessage(App.instance, error))));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
