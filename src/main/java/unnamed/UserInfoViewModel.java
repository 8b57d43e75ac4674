package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * UserInfoEditActivity's model: the signed-in user's data and the answers to each edit (a field,
 * the avatar, binding and unbinding mobile, QQ and WeChat, the online status, logout, deleting the
 * account), each as an event the activity observes. Requests run while the model lives.
 */
public class UserInfoViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Application application;

    public final LiveEvent<UserInfo> userInfoData = new LiveEvent<>();
    /** The name of the field the server saved. */
    public final LiveEvent<String> updateInfoResult = new LiveEvent<>();
    /** The URL of the uploaded avatar. */
    public final LiveEvent<String> uploadImageResult = new LiveEvent<>();
    public final LiveEvent<Boolean> unbindMobileResult = new LiveEvent<>();
    public final LiveEvent<Boolean> unbindQqResult = new LiveEvent<>();
    public final LiveEvent<Boolean> unbindWxResult = new LiveEvent<>();
    public final LiveEvent<Boolean> bindQqResult = new LiveEvent<>();
    public final LiveEvent<Boolean> bindWxResult = new LiveEvent<>();
    /** The online status the server accepted (0 online, otherwise invisible). */
    public final LiveEvent<Integer> invisibleResult = new LiveEvent<>();
    public final LiveEvent<String> tipMessage = new LiveEvent<>();
    public final LiveEvent<Boolean> logoutResult = new LiveEvent<>();
    public final LiveEvent<Boolean> deleteAccountResult = new LiveEvent<>();
    public final LiveEvent<Boolean> loadingState = new LiveEvent<>();
    public final LiveEvent<String> errorMessage = new LiveEvent<>();
    public final LiveEvent<Integer> counselorState = new LiveEvent<>();
    public final LiveEvent<String> toastMessage = new LiveEvent<>();
    /** A string resource to show when the server gave no message. */
    public final LiveEvent<Integer> errorCode = new LiveEvent<>();
    public final LiveEvent<Object> detailState = new LiveEvent<>();

    public UserInfoViewModel(Application application) {
        super(application);
        this.application = application;
    }

    /** Saves one field of the user's data (nickname, sex, birthday, warn, faceJPG, ...). */
    public final void updateInfo(String name, String value) {
        loadingState.postValue(Boolean.TRUE);
        disposables.add(GeiliApi.updateUserInfo(name, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingState.postValue(Boolean.FALSE);
                    updateInfoResult.postValue(name);
                }, error -> {
                    loadingState.postValue(Boolean.FALSE);
                    errorMessage.postValue(error.getMessage());
                }));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
