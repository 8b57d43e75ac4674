/*
 * Uploads a user's profile images, saves the results and reports progress and outcomes through
 * LiveData to the screens that observe it. Three paths share this state. The step chain driven by
 * onUploadSuccess uploads the face, gallery and figure images in turn and then posts the whole
 * profile. upload(id) walks pendingImages by uploadIndex and saves the album. uploadFile uploads
 * one image and updates one profile value. Both gallery paths append to uploadedImageUrls, and
 * every request joins disposables, which onCleared clears.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Application;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ProfileUploadViewModel extends AndroidViewModel implements GeiliApi.UploadListener {
    public final Application application;
    /**
     * The signed-in user's record. The step chain reads and updates its expert profile through
     * getListener, so it must be set before that chain runs.
     */
    public UserInfo session;
    public final CompositeDisposable disposables;
    /**
     * Paths of the gallery images still to go. The step chain removes the head after each upload;
     * upload(id) leaves the list alone and moves uploadIndex instead.
     */
    public final ArrayList pendingImages;
    /**
     * A figure image path waiting for step 4; it is cleared once uploaded.
     */
    public String avatarImagePath;
    public String faceImagePath;
    public String figureImageUrl;
    /**
     * Comma-joined uploaded image names sent as imgs; after uploads a and b it reads a,b.
     */
    public String uploadedImageUrls;
    /**
     * Counts retryRequest calls, so each info request carries its own number.
     */
    public int requestCount;
    /**
     * Chooses, in onUploadSuccess, which field the finished upload fills; it starts at 0.
     */
    public int uploadStep;
    public final StringBuilder urlBuilder;
    public final MutableLiveData<UserInfo> userLiveData;
    public final MutableLiveData<Object[]> messageLiveData;
    public final MutableLiveData<String> toastLiveData;
    public final MutableLiveData<Integer> failLiveData;
    public boolean uploading;
    public final MutableLiveData<Void> loadingLiveData;
    public final MutableLiveData<Void> finishLiveData;
    public final MutableLiveData<UserInfo> userInfoLiveData;
    public final MutableLiveData<Integer> countLiveData;
    public final MutableLiveData<Integer> stepLiveData;
    public final MutableLiveData<List<String>> imageListLiveData;
    public final MutableLiveData<Void> submitLiveData;
    public final MutableLiveData<String> nicknameLiveData;
    public final MutableLiveData<String> summaryLiveData;
    public final MutableLiveData<String> detailsLiveData;
    /** The uploaded avatar's and portrait's names (ListenerUserInfoEditActivity reloads on each). */
    public final MutableLiveData<String> portraitUploaded = new MutableLiveData<>();
    public final MutableLiveData<String> bustImageUploaded = new MutableLiveData<>();
    /**
     * The uploadStep value for the face image.
     */
    public static final int STATE_FACE_UPLOAD = 0;
    /** MyQualificationImageActivity's save: whose album, the uploaded files' names, the last upload's error, the next image. */
    public String userId = "";
    public String uploadedNames = "";
    public String lastError = "";
    public int uploadIndex;

    public ProfileUploadViewModel(Application application) {
        super(application);
        this.application = application;
        this.disposables = new CompositeDisposable();
        this.pendingImages = new ArrayList();
        this.avatarImagePath = "";
        this.faceImagePath = "";
        this.figureImageUrl = "";
        this.uploadedImageUrls = "";
        this.uploadStep = 0;
        this.urlBuilder = new StringBuilder();
        this.userLiveData = new MutableLiveData<UserInfo>();
        this.messageLiveData = new MutableLiveData<Object[]>();
        this.toastLiveData = new MutableLiveData<String>();
        this.failLiveData = new MutableLiveData<Integer>();
        this.uploading = false;
        this.loadingLiveData = new MutableLiveData<Void>();
        this.finishLiveData = new MutableLiveData<Void>();
        this.userInfoLiveData = new MutableLiveData<UserInfo>();
        this.countLiveData = new MutableLiveData<Integer>();
        this.stepLiveData = new MutableLiveData<Integer>();
        this.imageListLiveData = new MutableLiveData<List<String>>();
        this.submitLiveData = new MutableLiveData<Void>();
        this.nicknameLiveData = new MutableLiveData<String>();
        this.summaryLiveData = new MutableLiveData<String>();
        this.detailsLiveData = new MutableLiveData<String>();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }

    /**
     * On success the two image lists are merged, first then second, and saved. On failure it
     * resets uploading and posts finish, the fail_upload message and submit, and sends nothing.
     */
    public static void handleUploadComplete(ProfileUploadViewModel viewModel, ArrayList arrayList0, ArrayList arrayList1, boolean failed) {
        if(failed) {
            viewModel.uploading = false;
            viewModel.finishLiveData.postValue(null);
            viewModel.failLiveData.postValue(R.string.fail_upload);
            viewModel.submitLiveData.postValue(null);
            return;
        }
        ArrayList images = new ArrayList();
        images.addAll(arrayList0);
        images.addAll(arrayList1);
        viewModel.submitImages(images);
    }

    public final void submitImages(List<String> images) {
        TreeMap params = RequestParams.create();
        // An empty list is sent as an empty value; otherwise the names are joined by commas, so
        // [a, b] gives a,b.
        params.put("imgs", images.isEmpty() ? "" : TextUtils.join(",", images));
        Flowable subscribeOnMain = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.profile-host.example/cgibinv5/setqsimgs", params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The result consumer gets the same list that was sent.
        ImagesResultConsumer resultConsumer = new ImagesResultConsumer(this, images);
        ImagesErrorConsumer errorConsumer = new ImagesErrorConsumer(this);
        this.disposables.add(subscribeOnMain.subscribe(resultConsumer, errorConsumer));
    }

    /**
     * MyQualificationImageActivity's save: the album's images (pendingImages) are uploaded in turn
     * from uploadIndex, an image already on the server kept as it is; then the album is saved
     * (setqsimgs) and the user's record handed back on userLiveData. A failed upload stops the save.
     */
    public final void upload(String id) {
        // Once every image is done, the collected names are saved. On success the session record
        // is posted and retryRequest asks for the user's info again; on error only the toast text
        // is posted.
        if (uploadIndex >= pendingImages.size()) {
            TreeMap params = RequestParams.create();
            params.put("imgs", uploadedImageUrls);
            disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.profile-host.example/cgibinv5/setqsimgs", params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(answer -> {
                        finishLiveData.postValue(null);
                        userLiveData.postValue(session);
                        retryRequest();
                    }, error -> {
                        finishLiveData.postValue(null);
                        toastLiveData.postValue(getErrorMessage((Throwable) error));
                    }));
            return;
        }
        String path = (String) pendingImages.get(uploadIndex);
        // A path outside the local base directory is taken as already on the server and kept as
        // its own url, with no name. For example, with [remote r, local l], r adds r, then l
        // uploads to u with name n, leaving urls r,u and names n before the save.
        if (!path.startsWith(UrlConfig.getBaseDirectory())) {
            uploaded(id, path, "");
            return;
        }
        GeiliApi.getInstance().uploadImage(path, new GeiliApi.UploadListener() {
            @Override
            public final void onProgress(long v, long v1) {
            }

            @Override
            public final void onUploadFailure(String name) {
                // The chain stops here. uploadIndex still points at the failed image, so a later
                // upload call starts again from it and appends to the names already gathered.
                lastError = name;
                finishLiveData.postValue(null);
                failLiveData.postValue(R.string.fail_upload);
            }

            @Override
            public final void onUploadSuccess(String url, String name) {
                uploaded(id, url, name);
            }
        });
    }

    /**
     * Appends one result and moves on to the next image; an empty name, from a kept image, leaves
     * uploadedNames as it was. Kept images are walked by direct recursion, without waiting for any
     * request.
     */
    private void uploaded(String id, String url, String name) {
        uploadedImageUrls = TextUtils.isEmpty(uploadedImageUrls) ? url : uploadedImageUrls + "," + url;
        uploadedNames = TextUtils.isEmpty(name) ? uploadedNames : TextUtils.isEmpty(uploadedNames) ? name : uploadedNames + "," + name;
        uploadIndex++;
        upload(id);
    }

    public final String getErrorMessage(Throwable throwable) {
        return ErrorMessages.getMessage(this.application, throwable);
    }

    /**
     * Runs only when logged in. Each call takes the next number (1, 2, and so on), and both
     * consumers are given that number.
     */
    public final void retryRequest() {
        if(!LoginSession.getInstance().isLoggedIn()) {
            return;
        }
        int requestNumber = this.requestCount + 1;
        this.requestCount = requestNumber;
        GeiliApi.getInstance();
        Flowable subscribeOnMain = GeiliApi.getMyInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        MyInfoResultConsumer resultConsumer = new MyInfoResultConsumer(this, requestNumber);
        MyInfoErrorConsumer errorConsumer = new MyInfoErrorConsumer(this, requestNumber, 0);
        this.disposables.add(subscribeOnMain.subscribe(resultConsumer, errorConsumer));
    }

    public final void uploadFile(String path, String valueName, MutableLiveData<String> target) {
        // When not logged in or given no path, nothing happens and no loading is posted.
        if(!LoginSession.getInstance().isLoggedIn() || TextUtils.isEmpty(path)) {
            return;
        }
        this.loadingLiveData.postValue(null);
        GeiliApi.getInstance().uploadImage(path, new GeiliApi.UploadListener() {
            @Override
            public final void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public final void onUploadFailure(String objectName) {
                ProfileUploadViewModel.this.finishLiveData.postValue(null);
                ProfileUploadViewModel.this.failLiveData.postValue(R.string.fail_upload);
            }

            @Override
            public final void onUploadSuccess(String objectName, String filePath) {
                GeiliApi.getInstance();
                // The uploaded objectName is saved through updateQingsuOneInfo under valueName;
                // SingleInfoResultConsumer is given target and that name.
                Flowable subscribeOnMain = GeiliApi.updateQingsuOneInfo(valueName, objectName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                SingleInfoResultConsumer resultConsumer = new SingleInfoResultConsumer(ProfileUploadViewModel.this, target, objectName);
                SingleInfoErrorConsumer errorConsumer = new SingleInfoErrorConsumer(ProfileUploadViewModel.this, 2);
                ProfileUploadViewModel.this.disposables.add(subscribeOnMain.subscribe(resultConsumer, errorConsumer));
            }
        });
    }

    @Override
    public final void onProgress(long currentSize, long totalSize) {
    }

    @Override
    public final void onUploadFailure(String objectName) {
        // Ends the step chain, leaving uploadStep and pendingImages as they were.
        this.finishLiveData.postValue(null);
        this.failLiveData.postValue(R.string.fail_upload);
    }

    @Override
    public final void onUploadSuccess(String objectName, String filePath) {
        // Step 0 uploads the face image, step 3 the gallery images, step 4 the figure image.
        switch(this.uploadStep) {
            case 0: {
                this.faceImagePath = objectName;
                this.session.getListener().setFaceJPG(objectName);
                break;
            }
            case 3: {
                // The list drains from its head, so the check below sees only the images still to
                // go; without the removal the same image would be uploaded again and again.
                this.pendingImages.remove(0);
                if(TextUtils.isEmpty(this.uploadedImageUrls)) {
                    this.uploadedImageUrls = objectName;
                }
                else {
                    this.uploadedImageUrls = this.uploadedImageUrls + "," + objectName;
                }
                break;
            }
            case 4: {
                // Clearing the path stops the check below from uploading the figure image a second
                // time.
                this.avatarImagePath = "";
                this.figureImageUrl = objectName;
                this.session.getListener().setXingXiangJpg(objectName);
                break;
            }
            default: {
                break;
            }
        }
        // After any step, remaining gallery images come first, then the figure image, then the
        // profile post. Starting from the face with two gallery images and a figure, the steps run
        // 0, 3, 3, 4 and then the post.
        if(!this.pendingImages.isEmpty()) {
            this.uploadStep = 3;
            this.uploadImage(((String)this.pendingImages.get(0)));
            return;
        }
        if(!TextUtils.isEmpty(this.avatarImagePath)) {
            this.uploadStep = 4;
            this.uploadImage(this.avatarImagePath);
            return;
        }
        GeiliApi.getInstance();
        ExpertProfile profile = this.session.getListener();
        String figureImageUrl = this.figureImageUrl;
        TreeMap params = RequestParams.create(System.currentTimeMillis());
        params.put("nickname", profile.getNickname());
        params.put("faceJPG", this.faceImagePath);
        params.put("", profile.getSex());
        params.put("hunyin", profile.getHunyin());
        params.put("showloc", profile.getShowloc());
        // The jiangfei value, the figure image and the birthday are added only when not empty; the
        // other values are always sent.
        if(!TextUtils.isEmpty(profile.getJiangfei())) {
            params.put("", profile.getJiangfei());
        }
        params.put("summary", profile.getSummary());
        params.put("details", profile.getDetails());
        params.put("imgs", this.uploadedImageUrls);
        if(!TextUtils.isEmpty(figureImageUrl)) {
            params.put("xingxiangimg", figureImageUrl);
        }
        if(!TextUtils.isEmpty(profile.getBirthday())) {
            params.put("birthday", profile.getBirthday());
        }
        params.put("isharass", profile.getIsharass());
        String profileText = profile.toString();
        ThreadPoolExecutor threadPoolExecutor0 = ExecutorHolder.executor;
        TextUtils.isEmpty(profileText);
        Flowable subscribeOnMain = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.profile-host.example/cgibinv5/upqingsuinfo", params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ProfileResultConsumer resultConsumer = new ProfileResultConsumer(this, 1);
        ProfileErrorConsumer errorConsumer = new ProfileErrorConsumer(this);
        this.disposables.add(subscribeOnMain.subscribe(resultConsumer, errorConsumer));
        // finishLiveData is posted as soon as the request is subscribed, before the server
        // answers; the outcome goes to ProfileResultConsumer or ProfileErrorConsumer.
        this.finishLiveData.postValue(null);
    }

    /**
     * Starts one step. A path outside the local base directory counts as uploaded and goes
     * straight to onUploadSuccess as its own name. A missing local file goes to onUploadFailure,
     * and any other file goes to the upload service with this view model as listener.
     */
    public final void uploadImage(String path) {
        if(!path.startsWith(UrlConfig.getBaseDirectory())) {
            ThreadPoolExecutor threadPoolExecutor0 = ExecutorHolder.executor;
            TextUtils.isEmpty("不是本地图片");
            this.onUploadSuccess(path, path);
            return;
        }
        File file = new File(path);
        if(!file.exists()) {
            this.onUploadFailure(path);
            return;
        }
        String message = "fileName" + file.getName();
        ThreadPoolExecutor threadPoolExecutor1 = ExecutorHolder.executor;
        TextUtils.isEmpty(message);
        GeiliApi.getInstance().uploadImage(path, this);
    }
}
