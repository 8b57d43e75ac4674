/*
 * Uploads a consultation's attached files one at a time, then saves the consultation record
 * through the API. Each upload success removes the head of the queue named by uploadType, appends
 * the returned server URL to a comma-separated string and starts the next file, with videos taken
 * before images. When both queues are empty, the strings are written onto consultation and
 * saveConsultation posts the record. Results reach the UI only through the LiveEvent fields.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;

import com.peltavan.android.full.user.R;

import java.io.File;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ConsultationUploadViewModel extends AndroidViewModel implements GeiliApi.UploadListener {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public ConsultationListResponse.Consultation consultation;
    /**
     * Holds the paths or URLs still to send. The head entry is the one in flight, and it is
     * removed only once its upload succeeds.
     */
    public final ArrayList<String> imageQueue = new ArrayList<>();
    public final ArrayList<String> videoQueue = new ArrayList<>();
    public final StringBuilder imageUrlBuilder = new StringBuilder();
    public final StringBuilder videoUrlBuilder = new StringBuilder();
    /**
     * Server URLs joined with commas, e.g. "a", then "a,b" after the second image.
     */
    public String imageUrls = "";
    public String videoUrls = "";
    // 10: uploading from imageQueue, 12: uploading from videoQueue
    public int uploadType = 10;
    public boolean uploading;
    public final LiveEvent<Object[]> uploadResults = new LiveEvent<>();
    public final LiveEvent<Void> uploadDoneEvent = new LiveEvent<>();
    public final LiveEvent<ConsultationListResponse.Consultation> uploadFailedEvent = new LiveEvent<>();
    public final LiveEvent<String> toastEvent = new LiveEvent<>();
    public final LiveEvent<Integer> errorResIdEvent = new LiveEvent<>();
    public final LiveEvent<String> consultationSavedEvent = new LiveEvent<>();
    public final LiveEvent<Void> saveDoneEvent = new LiveEvent<>();
    /** The loading view's text while the files upload and the record saves. */
    public final LiveEvent<String> loadingTipEvent = new LiveEvent<>();

    public ConsultationUploadViewModel(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    @Override
    public final void onUploadSuccess(String serverUrl, String localUrl) {
        // uploadType must name the queue whose head was just sent, since that head is the one
        // removed here.
        if (uploadType == 10) {
            imageQueue.remove(0);
            if (TextUtils.isEmpty(imageUrls)) {
                imageUrls = serverUrl;
            } else {
                imageUrls = imageUrls + "," + serverUrl;
            }
        } else if (uploadType == 12) {
            videoQueue.remove(0);
            if (TextUtils.isEmpty(videoUrls)) {
                videoUrls = serverUrl;
            } else {
                videoUrls = videoUrls + "," + serverUrl;
            }
        }
        // Videos are picked before images at every step, so images go only once videoQueue is
        // empty.
        if (!videoQueue.isEmpty()) {
            uploadType = 12;
            uploadFile(videoQueue.get(0));
        } else if (!imageQueue.isEmpty()) {
            uploadType = 10;
            uploadFile(imageQueue.get(0));
        } else {
            consultation.setVideoUrlsStr(videoUrls);
            consultation.setImageUrlsStr(imageUrls);
            String json = new Gson().toJson(consultation);
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(json);
            // saveConsultation only starts the request, so saveDoneEvent is posted before the
            // server answers.
            saveConsultation();
            saveDoneEvent.postValue(null);
        }
    }

    @Override
    public final void onProgress(long progress, long total) {
    }

    @Override
    public final void onUploadFailure(String message) {
        // The failed entry stays at the head of its queue, and the URLs gathered so far are kept.
        uploading = false;
        saveDoneEvent.postValue(null);
        errorResIdEvent.postValue(R.string.fail_upload);
    }

    /**
     * Requires consultation to be set. Sends only the non-empty fields, adds id only when it is
     * above 0, and always sends service_count. The response is handled on the main thread.
     */
    public final void saveConsultation() {
        GeiliApi.getInstance();
        ConsultationListResponse.Consultation consultation = this.consultation;
        TreeMap map = RequestParams.create(System.currentTimeMillis());
        if (consultation.getId() > 0) {
            map.put("id", consultation.getId());
        }
        if (!TextUtils.isEmpty(consultation.getConsultationDuration())) {
            map.put("consultation_duration", consultation.getConsultationDuration());
        }
        map.put("service_count", consultation.getServiceCount());
        if (!TextUtils.isEmpty(consultation.getPlatformName())) {
            map.put("platform_name", consultation.getPlatformName());
        }
        if (!TextUtils.isEmpty(consultation.getDataUrl())) {
            map.put("data_url", consultation.getDataUrl());
        }
        if (!TextUtils.isEmpty(consultation.getRemark())) {
            map.put("remark", consultation.getRemark());
        }
        if (!TextUtils.isEmpty(consultation.getVideoUrlsStr())) {
            map.put("video_urls", consultation.getVideoUrlsStr());
        }
        if (!TextUtils.isEmpty(consultation.getImageUrlsStr())) {
            map.put("image_urls", consultation.getImageUrlsStr());
        }
        Flowable<ApiResponse2> request = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.appserver.example/cgibinv5/saveExternalPlatFormData", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Kept in disposables so that onCleared disposes the subscription and these handlers do
        // not run after the view model is cleared.
        disposables.add(request.subscribe(response -> {
            uploading = false;
            if (response.isSuccess()) {
                uploadDoneEvent.postValue(null);
            } else {
                toastEvent.postValue(response.msg);
            }
        }, error -> {
            // The files already uploaded stay in imageUrls / videoUrls for the next try.
            uploading = false;
            toastEvent.postValue(ErrorMessages.getMessage(getApplication(), error));
        }));
    }

    /**
     * Only paths under the base URL or external storage are sent. Any other string is taken as
     * already on the server and recorded as is.
     */
    public final void uploadFile(String url) {
        if (url.startsWith(UrlConfig.getBaseUrl()) || url.startsWith(Environment.getExternalStorageDirectory().getPath())) {
            File file = new File(url);
            if (!file.exists()) {
                // A missing local file is reported as a failed upload.
                onUploadFailure(url);
                return;
            }
            String fileName = "fileName" + file.getName();
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(fileName);
            // Passes this as the listener, so the outcome comes back through onUploadSuccess or
            // onUploadFailure.
            GeiliApi.getInstance().uploadImage(url, this);
        } else {
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty("不是本地图片");
            // Recurses straight into the next file, so a run of such entries is handled within one
            // call stack.
            onUploadSuccess(url, url);
        }
    }
}
