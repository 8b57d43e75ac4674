package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.R;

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
    /** The uploaded avatar's local file, shown at once. */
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
                    errorMessage.postValue(((Throwable) error).getMessage());
                }));
    }

    /** Reloads the signed-in user's data; a failure keeps what the page shows. */
    public final void loadUserInfo() {
        disposables.add(GeiliApi.getMyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoSuccessListener(this, 9), new IgnoreErrorListener()));
    }

    /**
     * Uploads a photo (the avatar "faceJPG" or the portrait "xingxiangjpg") and then saves the
     * field with the uploaded name.
     */
    public final void uploadImage(String name, String path) {
        loadingState.postValue(Boolean.TRUE);
        GeiliApi.getInstance().uploadImage(path, new GeiliApi.UploadListener() {
            @Override
            public void onUploadSuccess(String objectName, String filePath) {
                uploadImageResult.postValue(filePath);
                updateInfo(name, objectName);
            }

            @Override
            public void onUploadFailure(String objectName) {
                loadingState.postValue(Boolean.FALSE);
                errorCode.postValue(R.string.fail_upload);
                errorMessage.postValue(application.getString(R.string.fail_upload));
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

    /** Deletes the account on the server; the page then signs out. */
    public final void deleteAccount() {
        loadingState.postValue(Boolean.TRUE);
        disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.app.example/cgibinv5/userlogout", RequestParams.create()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingState.postValue(Boolean.FALSE);
                    deleteAccountResult.postValue(Boolean.TRUE);
                }, error -> {
                    loadingState.postValue(Boolean.FALSE);
                    errorMessage.postValue(ErrorMessages.getMessage(application, (Throwable) error));
                }));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
