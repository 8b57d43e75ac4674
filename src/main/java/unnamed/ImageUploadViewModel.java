/*
 * Uploads queued images one after another and then saves the collected remote paths with a POST
 * carrying them as imgs. pendingImages is a queue whose head is the image in flight. Each success
 * removes the head, appends the remote path to uploadedImages and starts the next upload. The last
 * success sends uploadedImages and posts uploadDone. The LiveEvent fields report progress, results
 * and errors to observers.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.AndroidViewModel;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageUploadViewModel extends AndroidViewModel implements GeiliApi.UploadListener {

  public final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Callers fill this list and then call uploadImage with its first entry. onUploadSuccess removes
   * index 0, so it throws IndexOutOfBoundsException if the list is empty.
   */
  public final ArrayList pendingImages = new ArrayList();
  /**
   * Comma-separated remote paths, e.g. "" then "r1" then "r1,r2" after two successes.
   */
  public String uploadedImages = "";
  public final StringBuilder imageBuilder = new StringBuilder();
  public final LiveEvent<String> errorMessage = new LiveEvent<>();
  public final LiveEvent<Boolean> uploading = new LiveEvent<>();
  public final LiveEvent<Boolean> uploadDone = new LiveEvent<>();
  public final LiveEvent<Boolean> publishing = new LiveEvent<>();
  public final LiveEvent<Boolean> resultData = new LiveEvent<>();

  public ImageUploadViewModel(Application application) {
    super(application);
  }

  @Override
  public final void onUploadSuccess(String remote, String local) {
    pendingImages.remove(0);
    String str = uploadedImages;
    if (TextUtils.isEmpty(str)) {
      uploadedImages = remote;
    } else {
      uploadedImages = str + "," + remote;
    }
    // The next upload starts from inside this callback, so the queue is worked through in order,
    // one upload at a time.
    if (!pendingImages.isEmpty()) {
      Object o = pendingImages.get(0);
      uploadImage((String) o);
    } else {
      updateExpertAuthInfo();
      uploadDone.postValue(true);
    }
  }

  @Override
  public final void onProgress(long progress, long total) {
    // no-op
  }

  @Override
  public final void onUploadFailure(String local) {
    // The failed path stays at the head of pendingImages and uploadedImages keeps the paths
    // collected so far; no further upload starts.
    uploadDone.postValue(true);
    errorMessage.postValue("上传失败，请重试");
  }

  public final void updateExpertAuthInfo() {
    GeiliApi api = GeiliApi.getInstance();
    String imgs = uploadedImages;
    api.getClass();
    long now = System.currentTimeMillis();
    TreeMap<String, Object> params = MapSupport.plainMap(now);
    params.put("imgs", imgs);
    String url = "https://api.app.example/cgibinv5/updateexpertauthinfo";
    // publishing goes true here and back to false in either callback. Those callbacks run on the
    // main thread, which is why setValue is used there.
    publishing.postValue(true);
    // The saved images come back as resultData (true); a refusal's text goes to errorMessage.
    disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.post(url, params))
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          publishing.setValue(false);
          resultData.setValue(Boolean.TRUE);
        }, error -> {
          publishing.setValue(false);
          errorMessage.setValue(ErrorMessages.getMessage(getApplication(), (Throwable) error));
        }));
  }

  public final void uploadImage(String path) {
    // A path that does not start with the base URL is not uploaded; it counts as done at once,
    // with itself as the remote path.
    if (!path.startsWith(UrlConfig.getBaseUrl())) {
      ThreadPoolExecutor executor = ExecutorHolder.executor;
      TextUtils.isEmpty("不是本地图片");
      onUploadSuccess(path, path);
      return;
    }
    File file = new File(path);
    // A missing file is reported as a failure, so completion and the error are signalled.
    if (!file.exists()) {
      onUploadFailure(path);
      return;
    }
    String fileLog = "fileName" + file.getName();
    ThreadPoolExecutor executor = ExecutorHolder.executor;
    TextUtils.isEmpty(fileLog);
    GeiliApi.getInstance().uploadImage(path, this);
  }

  @Override
  public final void onCleared() {
    super.onCleared();
    disposables.clear();
  }
}
