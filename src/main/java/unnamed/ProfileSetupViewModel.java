package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * ProfileSetupActivity's save: one field of the profile (the avatar "faceJPG" or the nickname)
 * goes to upuserinfo; a local photo is uploaded first and its uploaded name saved. A saved field
 * comes back on userLiveData as {name, value} (ProfileSetupCallback keeps it); a refused or
 * failed save's message comes back on nicknameLiveData for the nickname, on avatarLiveData for
 * the avatar (its upload too).
 */
public class ProfileSetupViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LiveEvent<Object[]> userLiveData = new LiveEvent<>();
    public final LiveEvent<String> nicknameLiveData = new LiveEvent<>();
    public final LiveEvent<String> avatarLiveData = new LiveEvent<>();

    public ProfileSetupViewModel(@NonNull Application application) {
        super(application);
    }

    public final void updateField(String name, String value) {
        LiveEvent<String> refused = "nickname".equals(name) ? nicknameLiveData : avatarLiveData;
        disposables.add(GeiliApi.updateUserInfo(name, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ApiResponse2 answer = (ApiResponse2) response;
                    if (answer.isSuccess()) {
                        userLiveData.postValue(new Object[]{name, value});
                    } else {
                        refused.postValue(answer.msg);
                    }
                }, error -> refused.postValue(ErrorMessages.getMessage(getApplication(), (Throwable) error))));
    }

    public final void uploadAvatarFile(String name, String path) {
        GeiliApi.getInstance().uploadImage(path, new GeiliApi.UploadListener() {
            @Override
            public void onUploadSuccess(String objectName, String filePath) {
                updateField(name, objectName);
            }

            @Override
            public void onUploadFailure(String objectName) {
                avatarLiveData.postValue(getApplication().getString(R.string.fail_upload));
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
