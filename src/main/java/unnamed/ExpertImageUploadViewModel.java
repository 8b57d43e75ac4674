/*
 * Uploads a list of images one at a time and then sends the joined object names to the server.
 * pendingImages works as a queue whose head is the image being uploaded. Each success removes the
 * head, appends the returned name to uploadedImages and starts the next upload; when the queue
 * drains, uploadImages posts the comma-joined names. Outcomes reach the view through LiveEvent
 * fields, with finishedData marking the end of a run and messageData carrying failure text.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ExpertImageUploadViewModel extends AndroidViewModel implements GeiliApi.UploadListener {
    /**
     * Comma-separated names gathered so far, for example "" at the start, then "a", then "a,b"
     * after two successes.
     */
    public String uploadedImages = "";
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Callers fill this and start the run with uploadImage on its first entry; success handling
     * assumes the entry just uploaded sits at index 0.
     */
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

    /**
     * Upload progress is not reported to the view.
     */
    @Override
    public final void onProgress(long currentSize, long totalSize) {
    }

    @Override
    public final void onUploadSuccess(String objectName, String filePath) {
        ArrayList arrayList = this.pendingImages;
        // remove(0) needs a non-empty queue; a success that arrives while it is empty throws
        // IndexOutOfBoundsException.
        arrayList.remove(0);
        if (TextUtils.isEmpty(this.uploadedImages)) {
            this.uploadedImages = objectName;
        } else {
            this.uploadedImages = this.uploadedImages + "," + objectName;
        }
        if (!arrayList.isEmpty()) {
            uploadImage((String) arrayList.get(0));
        } else {
            uploadImages();
            this.finishedData.postValue(Boolean.TRUE);
        }
    }

    /**
     * A failure ends the run without removing the failed path, so it stays at the head of the
     * queue.
     */
    @Override
    public final void onUploadFailure(String objectName) {
        this.finishedData.postValue(Boolean.TRUE);
        this.messageData.postValue("上传失败，请重试");
    }

    public final void uploadImages() {
        GeiliApi.getInstance();
        // The parameters start from a map built with the current time, and the comma-joined names
        // are added under "imgs".
        TreeMap map = RequestParams.create(System.currentTimeMillis());
        map.put("imgs", this.uploadedImages);
        // The server's answer ends the run; a refusal's text goes to messageData.
        this.disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.example/cgibinv5/updateexpertimages", map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> finishedData.postValue(Boolean.TRUE), error -> {
                    finishedData.postValue(Boolean.TRUE);
                    messageData.postValue(ErrorMessages.getMessage(getApplication(), (Throwable) error));
                }));
    }

    public final void uploadImage(String path) {
        // A path that does not start with the base URL is not uploaded; it counts as a success
        // whose object name is the path itself.
        if (!path.startsWith(UrlConfig.getBaseUrl())) {
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty("不是本地图片");
            onUploadSuccess(path, path);
            return;
        }
        File file = new File(path);
        // A local file that does not exist is reported as a failure, so the run ends with its
        // message.
        if (!file.exists()) {
            onUploadFailure(path);
            return;
        }
        String fileLabel = "fileName" + file.getName();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(fileLabel);
        // The upload reports back through onUploadSuccess or onUploadFailure on this object, which
        // drives the next step of the run.
        GeiliApi.getInstance().uploadImage(path, this);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Disposing cancels a pending update request, so its callbacks do not post after the view
        // model is gone.
        this.disposables.clear();
    }
}
