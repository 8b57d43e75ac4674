/*
 * Uploads a list of image paths one at a time, then sends the resulting URLs with the form text
 * fields as one request. uploadNextImage starts each step, and the upload client calls back
 * onUploadSuccess or onUploadFailure. onUploadSuccess stores the URL in the slot chosen by
 * uploadIndex, advances the index, and either uploads the next path or, after the last one, builds
 * and sends the submission. Outcomes reach the UI through LiveEvent fields posted from these
 * callbacks. The pending submission is held in disposables until the ViewModel is cleared.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

public class AuthImageUploadViewModel extends AndroidViewModel implements GeiliApi.UploadListener {
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Raw list of path strings, read by index in onUploadSuccess; each entry is cast to String, so
     * any other type added here throws ClassCastException when its turn comes.
     */
    public final ArrayList imagePaths = new ArrayList<>();
    /**
     * Position of the image now uploading, which also picks the URL field that onUploadSuccess
     * fills; it has to be 0 when the first path goes to uploadNextImage for that path to land in
     * authImage1.
     */
    public int uploadIndex;
    /**
     * The six URL fields take uploadIndex 0 to 5 in declaration order; a slot with no upload keeps
     * its prior value and is sent only when non-empty.
     */
    public String authImage1;
    public String authImage2;
    public String authImage3;
    public String cnImage;
    public String appStoreImage;
    public String zsImage;
    /**
     * Form text fields sent with the images; each goes into the request only when
     * TextUtils.isEmpty reports it as neither null nor zero-length.
     */
    public String alipayNumber;
    public String userName;
    public String cardId;
    public String sexText;
    public String birthday;
    public String address;
    public String certificateNumber;
    /**
     * Set to false whenever a submission ends or an upload fails; nothing in this class sets it to
     * true.
     */
    public boolean uploading;
    public UserInfo response;

    /**
     * Receives the server's UserInfo on a successful submit; the error path checks whether it
     * already holds a value.
     */
    public final LiveEvent<UserInfo> uploadResultLiveData = new LiveEvent<>();

    public final LiveEvent<Void> uploadDoneLiveData = new LiveEvent<>();
    /**
     * Carries the six image URLs in slot order after a failed submit, but only while
     * uploadResultLiveData holds no value.
     */
    public final LiveEvent<String[]> uploadArgsLiveData = new LiveEvent<>();
    public final LiveEvent<String> errorMessageLiveData = new LiveEvent<>();
    public final LiveEvent<Integer> errorResIdLiveData = new LiveEvent<>();
    public final LiveEvent<String> messageLiveData = new LiveEvent<>();
    public final LiveEvent<Void> failureLiveData = new LiveEvent<>();
    /** ListenerApplyActivity's: the signed-in user's record, the WeChat name once bound, a page's notice. */
    public final LiveEvent<UserInfo> userInfoLiveData = new LiveEvent<>();
    public final LiveEvent<String> wxBindLiveData = new LiveEvent<>();
    public final LiveEvent<String> editLiveData = new LiveEvent<>();
    /** The loading text while the images upload and the application is sent. */
    public final LiveEvent<String> loadingLiveData = new LiveEvent<>();
    public final Application context;

    public AuthImageUploadViewModel(Application application) {
        super(application);
        this.context = application;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Disposing the pending submit here stops its consumers from posting to the LiveEvents
        // after the ViewModel is cleared.
        disposables.clear();
    }

    @Override
    public final void onProgress(long progress, long max) {
    }

    @Override
    public final void onUploadSuccess(String url, String path) {
        // Example with three paths: calls at index 0, 1 and 2 fill authImage1, authImage2 and
        // authImage3; after the third, uploadIndex is 3, equal to the size, so the request is
        // sent. Index 6 and above fill nothing but still advance.
        switch (uploadIndex) {
            case 0:
                this.authImage1 = url;
                break;
            case 1:
                this.authImage2 = url;
                break;
            case 2:
                this.authImage3 = url;
                break;
            case 3:
                this.cnImage = url;
                break;
            case 4:
                this.appStoreImage = url;
                break;
            case 5:
                this.zsImage = url;
                break;
        }
        uploadIndex++;
        if (uploadIndex < imagePaths.size()) {
            // Each success starts the next upload from inside the callback, so images go strictly
            // one after another and never in parallel.
            uploadNextImage((String) imagePaths.get(uploadIndex));
        } else {
            // All paths are done: the fields are copied to locals and put into a map, one key per
            // non-empty value, and the map is then sent to submitAuthInfo.
            GeiliApi apiClient = GeiliApi.getInstance();
            String authImage1 = this.authImage1;
            String authImage2 = this.authImage2;
            String authImage3 = this.authImage3;
            String cnImage = this.cnImage;
            String appStoreImage = this.appStoreImage;
            String zsImage = this.zsImage;
            String userName = this.userName;
            String cardId = this.cardId;
            String birthday = this.birthday;
            String sexText = this.sexText;
            String address = this.address;
            String certificateNumber = this.certificateNumber;
            String alipayNumber = this.alipayNumber;
            apiClient.getClass();
            // The map is built by MapSupport from the current time in milliseconds; as a TreeMap
            // it keeps its keys in sorted order, whatever order they are put in below.
            TreeMap<String, Object> newParams = MapSupport.plainMap(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(authImage1)) {
                newParams.put("authimg1", authImage1);
                sb.append(" authimg1:");
                sb.append(authImage1);
            }
            if (!TextUtils.isEmpty(authImage2)) {
                newParams.put("authimg2", authImage2);
                sb.append(" authimg2:");
                sb.append(authImage2);
            }
            if (!TextUtils.isEmpty(authImage3)) {
                newParams.put("authimg3", authImage3);
                sb.append(" authimg3:");
                sb.append(authImage3);
            }
            if (!TextUtils.isEmpty(cnImage)) {
                newParams.put("cnimg", cnImage);
                sb.append(" cnimg:");
                sb.append(cnImage);
            }
            if (!TextUtils.isEmpty(appStoreImage)) {
                newParams.put("appstoreimg", appStoreImage);
                sb.append(" appstoreimg:");
                sb.append(appStoreImage);
            }
            if (!TextUtils.isEmpty(zsImage)) {
                newParams.put("zsimg", zsImage);
                sb.append(" zsimg:");
                sb.append(zsImage);
            }
            if (!TextUtils.isEmpty(userName)) {
                newParams.put("name", userName);
                sb.append(" name:");
                sb.append(userName);
            }
            if (!TextUtils.isEmpty(cardId)) {
                newParams.put("cardid", cardId);
                sb.append(" cardid:");
                sb.append(cardId);
            }
            if (!TextUtils.isEmpty(birthday)) {
                newParams.put("birthday", birthday);
                sb.append(" birthday:");
                sb.append(birthday);
            }
            if (!TextUtils.isEmpty(sexText)) {
                newParams.put("sexstr", sexText);
                sb.append(" sexstr:");
                sb.append(sexText);
            }
            if (!TextUtils.isEmpty(address)) {
                newParams.put("address", address);
                sb.append(" address:");
                sb.append(address);
            }
            if (!TextUtils.isEmpty(certificateNumber)) {
                newParams.put("certificatenum", certificateNumber);
                sb.append(" certificatenum:");
                sb.append(certificateNumber);
            }
            if (!TextUtils.isEmpty(alipayNumber)) {
                newParams.put("zfbnum", alipayNumber);
                sb.append(" zfbnum:");
                sb.append(alipayNumber);
            }
            if (!TextUtils.isEmpty(null)) {
                newParams.put("weixinid", null);
                sb.append(" weixinid:null");
            }
            String summary = sb.toString();
            TextUtils.isEmpty(summary);
            // The request runs on the IO scheduler, and both consumers run on the Android main
            // thread.
            Disposable disposable = GeiliApi.wrapFlowable(
                    GeiliApi.apiService.submitAuthInfo("https://api.app.example/cgibinv5/doqingsu2", newParams))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()
                    ).subscribe(
                            new Consumer() {
                                @Override
                                public void accept(Object object) {
                                    // On success the flag is cleared and the returned object is
                                    // posted as UserInfo.
                                    AuthImageUploadViewModel.this.uploading = false;
                                    uploadResultLiveData.postValue((UserInfo) object);
                                }
                            },
                            new Consumer() {
                                @Override
                                public void accept(Object object) {
                                    AuthImageUploadViewModel.this.uploading = false;
                                    Throwable th = (Throwable) object;
                                    ExecutorHolder.logError("submitAuthInfo#fault.", th);
                                    // Only an ApiException gets a text from ErrorMessages; any
                                    // other error leaves string null, which falls through to the
                                    // fail_upload resource below.
                                    String string = th instanceof ApiException ? ErrorMessages.getMessage(getApplication(), th) : null;
                                    if (AuthImageUploadViewModel.this.uploadResultLiveData.getValue() == null) {
                                        AuthImageUploadViewModel.this.uploadArgsLiveData.postValue(
                                                new String[]{AuthImageUploadViewModel.this.authImage1, AuthImageUploadViewModel.this.authImage2, AuthImageUploadViewModel.this.authImage3,
                                                        AuthImageUploadViewModel.this.cnImage, AuthImageUploadViewModel.this.appStoreImage, AuthImageUploadViewModel.this.zsImage});
                                    }
                                    // Fires on every failed submit, before either the message or
                                    // the resource id is posted.
                                    AuthImageUploadViewModel.this.uploadDoneLiveData.postValue((Void) null);
                                    if (!TextUtils.isEmpty(string)) {
                                        AuthImageUploadViewModel.this.messageLiveData.postValue(string);
                                    } else {
                                        AuthImageUploadViewModel.this.errorResIdLiveData.postValue(R.string.fail_upload);
                                    }
                                }
                            });
            this.disposables.add(disposable);
        }
    }

    @Override
    public final void onUploadFailure(String nextImage) {
        uploading = false;
        failureLiveData.postValue(null);
        errorResIdLiveData.postValue(R.string.fail_upload);
    }

    public final void uploadNextImage(String path) {
        // A path that does not start with UrlConfig's base URL is not uploaded: it is recorded as
        // its own URL through onUploadSuccess, which advances the chain at once.
        if (!path.startsWith(UrlConfig.getBaseUrl())) {
            TextUtils.isEmpty("不是本地图片");
            onUploadSuccess(path, path);
            return;
        }
        File file = new File(path);
        // A missing file stops the whole chain through onUploadFailure.
        if (!file.exists()) {
            onUploadFailure(path);
            return;
        }

        String fileMessage = "fileName" + file.getName();
        TextUtils.isEmpty(fileMessage);
        // The client reports back to this object's onUploadSuccess or onUploadFailure.
        GeiliApi.getInstance().uploadImage(path, this);
    }

}
