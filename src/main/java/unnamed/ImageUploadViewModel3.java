/*
 * Uploads a queue of image paths one at a time, joins the resulting URLs into a comma-separated
 * string, stores it on the post and submits the post, reporting through LiveEvents. uploadImage
 * starts with one path. onUploadSuccess removes the head of pendingPaths and appends its URL, then
 * either uploads the next head or, once the queue is empty, sets the image string, calls
 * submitUrls and posts finished. Subscriptions are kept in disposables and cleared in onCleared.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageUploadViewModel3 extends BaseViewModel4 {
    public static final int INITIAL_INDEX = 0;
    public CommunityPost repository;
    public final CompositeDisposable2 disposables = new CompositeDisposable2();
    public final ArrayList pendingPaths = new ArrayList();
    public String uploadedUrls = "";
    public final StringBuilder urlBuilder = new StringBuilder();
    public final LiveEvent<Boolean> loadingLiveData = new LiveEvent<>();
    public final LiveEvent<String> errorLiveData = new LiveEvent<>();
    public final LiveEvent<Boolean> finishedLiveData = new LiveEvent<>();
    public final LiveEvent<String> resultLiveData = new LiveEvent<>();

    public ImageUploadViewModel3(Application application) {
        super(application);
    }

    public final void onUploadSuccess(String imgUrl) {
        ArrayList arrayList = this.pendingPaths;
        // Expects pendingPaths to still hold the path just uploaded; on an empty list remove(0)
        // throws IndexOutOfBoundsException.
        arrayList.remove(0);
        // uploadedUrls grows as a comma-separated list. Each entry is the base URL prefix followed
        // by the uploaded name, for example prefix+a.jpg,prefix+b.jpg. A URL that is already remote is kept as is.
        String prefix = (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) ? "" : "https://files.example/";
        if (TextUtils.isEmpty(this.uploadedUrls)) {
            uploadedUrls = DensityUtil.concat(urlBuilder, prefix, imgUrl);
        } else {
            uploadedUrls = DensityUtil.concatAll(urlBuilder, this.uploadedUrls, ",", prefix, imgUrl);
        }

        // Uploads go strictly in queue order; when remote paths follow each other, this method and
        // uploadImage call each other directly on the same stack.
        if (arrayList.size() > 0) {
            uploadImage((String) arrayList.get(INITIAL_INDEX));
        } else {
            this.repository.setImg(this.uploadedUrls);
            submitUrls();
            this.finishedLiveData.postValue(Boolean.TRUE);
        }
    }

    public final void submitUrls() {
        CommunityPost post = this.repository;
        ActionConsumer2 onResult = new ActionConsumer2(this, 5);
        ThrowableConsumer onError = new ThrowableConsumer(this, 5);
        CallbackObserver observer = new CallbackObserver<>(onResult, onError);

        // The request runs on the IO scheduler and results reach the two consumers on the main
        // thread; the observer is stored so onCleared can dispose it.
        ApiClient.getInstance().addWeibo(post).subscribeOn(SchedulerPool.IO).observeOn(SchedulerProvider.mainThread()).subscribe(observer);
        this.disposables.add(observer);
    }

    public final void uploadImage(String path) {
        // A path outside UrlConfig.getLocalRoot() counts as already uploaded and goes straight to
        // onUploadSuccess as its own URL.
        if (!path.startsWith(UrlConfig.getLocalRoot())) {
            ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
            TextUtils.isEmpty("不是本地图片");
            onUploadSuccess(path);
            return;
        }

        File file = new File(path);
        // A missing local file ends the run: finished is posted along with an error asking the
        // user to choose the image again, and the remaining paths stay in pendingPaths.
        if (!file.exists()) {
            this.finishedLiveData.postValue(Boolean.TRUE);
            this.errorLiveData.postValue("图片已失效，请重新选择");
            return;
        }

        String fileName = "fileName" + file.getName();
        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
        TextUtils.isEmpty(fileName);
        ApiClient.getInstance().uploadImage(path, new ImageUploadCallback(this));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }
}
