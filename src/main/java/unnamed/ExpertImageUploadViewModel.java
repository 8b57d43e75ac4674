package unnamed;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ExpertImageUploadViewModel extends BaseViewModel4 implements ServerApi.UploadListener {
    public String uploadedImages = "";
    public final CompositeDisposable2 disposables = new CompositeDisposable2();
    public final ArrayList pendingImages = new ArrayList<>();
    public final StringBuilder urlBuilder = new StringBuilder();
    public final LiveEvent<List<HomeItem>> imagesData = new LiveEvent<>();
    public final LiveEvent<String> messageData = new LiveEvent<>();
    public final LiveEvent<Boolean> uploadingData = new LiveEvent<>();
    public final LiveEvent<Boolean> finishedData = new LiveEvent<>();

    public ExpertImageUploadViewModel(Application application) {
        super(application);
        new LiveEvent<>();
    }

    @Override
    public final void onProgress(long j, long j2) {
    }

    /**
     * Uploads run one at a time. The head of pendingImages is always the one in flight, so it is
     * removed first. URLs are joined with commas, e.g. "a" then "b" gives "a,b".
     */
    @Override
    public final void onUploadSuccess(String str, String str2) {
        ArrayList arrayList = this.pendingImages;
        arrayList.remove(0);
        if (TextUtils.isEmpty(this.uploadedImages)) {
            this.uploadedImages = str;
        } else {
            String[] parts = {this.uploadedImages, ",", str};
            this.uploadedImages = DensityUtil.concat(this.urlBuilder, parts);
        }
        if (!arrayList.isEmpty()) {
            uploadImage((String) arrayList.get(0));
        } else {
            // After the last image, the joined list is sent to the server and the finished flag is
            // posted.
            uploadImages();
            this.finishedData.postValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onUploadFailure(String str) {
        // One failure ends the run; the remaining pending images are not retried.
        this.finishedData.postValue(Boolean.TRUE);
        this.messageData.postValue("上传失败，请重试");
    }

    public final void uploadImages() {
        ServerApi.getInstance();
        String str = this.uploadedImages;
        TreeMap map = RequestParams.create(System.currentTimeMillis());
        map.put("imgs", str);
        RxFlow flow = ServerApi.wrap(ServerApi.service.post("https://api.example/cgibinv5/updateexpertimages", map)).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
        LambdaSubscriber subscriber = new LambdaSubscriber<>(new ApiObserverCallbacks(this, 0), new ApiErrorCallbacks(this, 0));
        flow.subscribe(subscriber);
        this.disposables.add(subscriber);
    }

    public final void uploadImage(String str) {
        // Images that are not local paths are already remote, so they count as uploaded at once
        // under their own URL.
        if (!str.startsWith(UrlConfig.getLocalPrefix())) {
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty("不是本地图片");
            onUploadSuccess(str, str);
            return;
        }
        File file = new File(str);
        // A local file that does not exist returns with no callback, so the chain stops and
        // finishedData is never posted.
        if (!file.exists()) {
            return;
        }
        String fileLabel = "fileName" + file.getName();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(fileLabel);
        ServerApi.getInstance().uploadImage(str, this);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Cancels any pending update request when the ViewModel goes away.
        this.disposables.clear();
    }
}
