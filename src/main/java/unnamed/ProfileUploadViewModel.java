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
    public UserInfo session;
    public final CompositeDisposable disposables;
    public final ArrayList pendingImages;
    public String avatarImagePath;
    public String faceImagePath;
    public String figureImageUrl;
    public String uploadedImageUrls;
    public int requestCount;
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
    public static final int STATE_FACE_UPLOAD = 0;
    /** MyQualificationImageActivity's save: whose album, the uploaded files' names, the last upload's error, the next image. */
    public String userId = "";
    public String uploadedNames = "";
    public String lastError = "";
    public int uploadIndex;

    public ProfileUploadViewModel(Application application0) {
        super(application0);
        this.application = application0;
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

    public static void handleUploadComplete(ProfileUploadViewModel profileUploadViewModel0, ArrayList arrayList0, ArrayList arrayList1, boolean z) {
        if(z) {
            profileUploadViewModel0.uploading = false;
            profileUploadViewModel0.finishLiveData.postValue(null);
            profileUploadViewModel0.failLiveData.postValue(R.string.fail_upload);
            profileUploadViewModel0.submitLiveData.postValue(null);
            return;
        }
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(arrayList0);
        arrayList2.addAll(arrayList1);
        profileUploadViewModel0.submitImages(arrayList2);
    }

    public final void submitImages(List<String> list0) {
        TreeMap treeMap0 = RequestParams.create();
        treeMap0.put("imgs", list0.isEmpty() ? "" : TextUtils.join(",", list0));
        Flowable subscribeOnMain = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.profile-host.example/cgibinv5/setqsimgs", treeMap0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ImagesResultConsumer resultConsumer = new ImagesResultConsumer(this, list0);
        ImagesErrorConsumer errorConsumer = new ImagesErrorConsumer(this);
        this.disposables.add(subscribeOnMain.subscribe(resultConsumer, errorConsumer));
    }

    /**
     * MyQualificationImageActivity's save: the album's images (pendingImages) are uploaded in turn
     * from uploadIndex, an image already on the server kept as it is; then the album is saved
     * (setqsimgs) and the user's record handed back on userLiveData. A failed upload stops the save.
     */
    public final void upload(String id) {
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

    private void uploaded(String id, String url, String name) {
        uploadedImageUrls = TextUtils.isEmpty(uploadedImageUrls) ? url : uploadedImageUrls + "," + url;
        uploadedNames = TextUtils.isEmpty(name) ? uploadedNames : TextUtils.isEmpty(uploadedNames) ? name : uploadedNames + "," + name;
        uploadIndex++;
        upload(id);
    }

    public final String getErrorMessage(Throwable throwable0) {
        return ErrorMessages.getMessage(this.application, throwable0);
    }

    public final void retryRequest() {
        if(!LoginSession.getInstance().isLoggedIn()) {
            return;
        }
        int v = this.requestCount + 1;
        this.requestCount = v;
        GeiliApi.getInstance();
        Flowable subscribeOnMain = GeiliApi.getMyInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        MyInfoResultConsumer resultConsumer = new MyInfoResultConsumer(this, v);
        MyInfoErrorConsumer errorConsumer = new MyInfoErrorConsumer(this, v, 0);
        this.disposables.add(subscribeOnMain.subscribe(resultConsumer, errorConsumer));
    }

    public final void uploadFile(String s, String s1, MutableLiveData<String> mutableLiveData0) {
        if(!LoginSession.getInstance().isLoggedIn() || TextUtils.isEmpty(s)) {
            return;
        }
        this.loadingLiveData.postValue(null);
        GeiliApi.getInstance().uploadImage(s, new GeiliApi.UploadListener() {
            @Override
            public final void onProgress(long v, long v1) {
            }

            @Override
            public final void onUploadFailure(String s2) {
                ProfileUploadViewModel.this.finishLiveData.postValue(null);
                ProfileUploadViewModel.this.failLiveData.postValue(R.string.fail_upload);
            }

            @Override
            public final void onUploadSuccess(String s2, String s3) {
                GeiliApi.getInstance();
                Flowable subscribeOnMain = GeiliApi.updateQingsuOneInfo(s1, s2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                SingleInfoResultConsumer resultConsumer = new SingleInfoResultConsumer(ProfileUploadViewModel.this, mutableLiveData0, s2);
                SingleInfoErrorConsumer errorConsumer = new SingleInfoErrorConsumer(ProfileUploadViewModel.this, 2);
                ProfileUploadViewModel.this.disposables.add(subscribeOnMain.subscribe(resultConsumer, errorConsumer));
            }
        });
    }

    @Override
    public final void onProgress(long v, long v1) {
    }

    @Override
    public final void onUploadFailure(String s) {
        this.finishLiveData.postValue(null);
        this.failLiveData.postValue(R.string.fail_upload);
    }

    @Override
    public final void onUploadSuccess(String s, String s1) {
        // Step 0 uploads the face image, step 3 the gallery images, step 4 the figure image.
        switch(this.uploadStep) {
            case 0: {
                this.faceImagePath = s;
                this.session.getListener().setFaceJPG(s);
                break;
            }
            case 3: {
                this.pendingImages.remove(0);
                if(TextUtils.isEmpty(this.uploadedImageUrls)) {
                    this.uploadedImageUrls = s;
                }
                else {
                    this.uploadedImageUrls = this.uploadedImageUrls + "," + s;
                }
                break;
            }
            case 4: {
                this.avatarImagePath = "";
                this.figureImageUrl = s;
                this.session.getListener().setXingXiangJpg(s);
                break;
            }
            default: {
                break;
            }
        }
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
        ExpertProfile expertProfile0 = this.session.getListener();
        String s2 = this.faceImagePath;
        String s3 = this.figureImageUrl;
        String s4 = this.uploadedImageUrls;
        TreeMap treeMap0 = RequestParams.create(System.currentTimeMillis());
        treeMap0.put("nickname", expertProfile0.getNickname());
        treeMap0.put("faceJPG", s2);
        treeMap0.put("", expertProfile0.getSex());
        treeMap0.put("hunyin", expertProfile0.getHunyin());
        treeMap0.put("showloc", expertProfile0.getShowloc());
        if(!TextUtils.isEmpty(expertProfile0.getJiangfei())) {
            treeMap0.put("", expertProfile0.getJiangfei());
        }
        treeMap0.put("summary", expertProfile0.getSummary());
        treeMap0.put("details", expertProfile0.getDetails());
        treeMap0.put("imgs", s4);
        if(!TextUtils.isEmpty(s3)) {
            treeMap0.put("xingxiangimg", s3);
        }
        if(!TextUtils.isEmpty(expertProfile0.getBirthday())) {
            treeMap0.put("birthday", expertProfile0.getBirthday());
        }
        treeMap0.put("isharass", expertProfile0.getIsharass());
        String s5 = expertProfile0.toString();
        ThreadPoolExecutor threadPoolExecutor0 = ExecutorHolder.executor;
        TextUtils.isEmpty(s5);
        Flowable subscribeOnMain = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.profile-host.example/cgibinv5/upqingsuinfo", treeMap0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ProfileResultConsumer resultConsumer = new ProfileResultConsumer(this, 1);
        ProfileErrorConsumer errorConsumer = new ProfileErrorConsumer(this);
        this.disposables.add(subscribeOnMain.subscribe(resultConsumer, errorConsumer));
        this.finishLiveData.postValue(null);
    }

    public final void uploadImage(String s) {
        if(!s.startsWith(UrlConfig.getBaseDirectory())) {
            ThreadPoolExecutor threadPoolExecutor0 = ExecutorHolder.executor;
            TextUtils.isEmpty("不是本地图片");
            this.onUploadSuccess(s, s);
            return;
        }
        File file0 = new File(s);
        if(!file0.exists()) {
            return;
        }
        String s1 = "fileName" + file0.getName();
        ThreadPoolExecutor threadPoolExecutor1 = ExecutorHolder.executor;
        TextUtils.isEmpty(s1);
        GeiliApi.getInstance().uploadImage(s, this);
    }
}
