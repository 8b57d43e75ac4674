/*
 * Runs the certified-training form's upload-then-save flow. Two queues of image paths are drained
 * head first through uploadImage and onUploadSuccess. These append each returned URL to a
 * comma-joined string and then pick the next path, and submitPendingData sends pendingData once
 * both queues are empty. A request error, an upload failure, or the save's answer clears
 * isSubmitting and posts false to submitState. Results reach the page through LiveData and
 * LiveEvent fields posted with postValue, so they can be set from any thread. The save request is
 * held in disposables, which are cleared when the view model is.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.peltavan.android.full.user.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * AddCertifiedTrainingActivity's certified training: a loaded record (editing, or a template) is
 * posted to the form; saving (1) or submitting (2) first uploads the review images (uploadType 10),
 * then the display images (11), one at a time, and then sends the record with the uploaded URLs
 * joined by commas.
 */
public class CertificateViewModel extends AndroidViewModel implements GeiliApi.UploadListener {
    /**
     * Used for string resources and for turning errors into messages.
     */
    public final Application context;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** False once a save or submit ends, so the page drops its loading view. */
    public final MutableLiveData<Boolean> submitState = new MutableLiveData<>();
    public final LiveEvent<String> uploadError = new LiveEvent<>();
    public final LiveEvent<String> submitSuccess = new LiveEvent<>();
    public final LiveEvent<List<String>> reviewImageUpdate = new LiveEvent<>();
    public final LiveEvent<List<String>> displayImageUpdate = new LiveEvent<>();
    public final LiveEvent<String> uploadingTip = new LiveEvent<>();
    public final LiveEvent<Boolean> finishEvent = new LiveEvent<>();
    /** A record loaded for editing or from a template. */
    public final MutableLiveData<CertifiedTraining.TrainingItemData> detailLoaded = new MutableLiveData<>();

    /**
     * The head of each queue is the path being uploaded; onUploadSuccess removes it only after its
     * upload succeeds.
     */
    public final ArrayList<String> pendingReviewImages = new ArrayList<>();
    public final ArrayList<String> pendingDisplayImages = new ArrayList<>();
    public boolean isSubmitting;
    /**
     * These start empty and grow one URL per success; for example, "a" then "a,b".
     */
    public String uploadedReviewUrls = "";
    public String uploadedDisplayUrls = "";
    /**
     * Must be set before both queues drain, because submitPendingData reads it without a null
     * check.
     */
    public CertifiedTraining.TrainingItemData pendingData;
    // 10: uploading from pendingReviewImages, 11: from pendingDisplayImages
    public int uploadType = 10;

    public CertificateViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    /**
     * Clearing disposables stops a save answer from arriving after the page's view model is gone.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /**
     * On a refusal or when there is no data, only the message is posted, and the form and image
     * lists are left as they were.
     */
    public final void onDetailLoaded(CertifiedTraining response) {
        CertifiedTraining.TrainingItemData data = response.getData();
        if (!response.isSuccess() || data == null) {
            uploadError.postValue(response.msg);
            return;
        }
        detailLoaded.postValue(data);
        reviewImageUpdate.postValue(imagesOf(data.getReviewImages(), data.getReviewImagesStr()));
        displayImageUpdate.postValue(imagesOf(data.getDisplayImages(), data.getDisplayImagesStr()));
    }

    /**
     * A non-empty list wins. Otherwise the joined string is split on commas, so "a.jpg,b.jpg"
     * gives [a.jpg, b.jpg], while null or "" gives an empty list. The split result is a fixed-size
     * view over the array.
     */
    private static List<String> imagesOf(List<String> list, String joined) {
        if (list != null && !list.isEmpty()) {
            return list;
        }
        return TextUtils.isEmpty(joined) ? new ArrayList<>() : Arrays.asList(joined.split(","));
    }

    /**
     * Ends the busy state before the error text is posted.
     */
    public final void onRequestFailed(Throwable error) {
        isSubmitting = false;
        submitState.postValue(false);
        uploadError.postValue(ErrorMessages.getMessage(context, error));
    }

    /** A local file is uploaded; anything else is taken as already on the server. */
    public final void uploadImage(String path) {
        // A path that is not an existing regular file, such as a URL from a loaded record, is
        // passed on as its own server URL. onUploadSuccess then runs straight away, and the chain
        // moves on without a network call.
        if (new File(path).isFile()) {
            GeiliApi.getInstance().uploadImage(path, this);
        } else {
            onUploadSuccess(path, path);
        }
    }

    @Override
    public final void onUploadSuccess(String serverUrl, String localUrl) {
        // The head of the queue matching uploadType is the file that just finished.
        if (uploadType == 10) {
            // remove(0) needs the queue that matches uploadType to be non-empty.
            pendingReviewImages.remove(0);
            uploadedReviewUrls = TextUtils.isEmpty(uploadedReviewUrls) ? serverUrl : uploadedReviewUrls + "," + serverUrl;
        } else {
            pendingDisplayImages.remove(0);
            uploadedDisplayUrls = TextUtils.isEmpty(uploadedDisplayUrls) ? serverUrl : uploadedDisplayUrls + "," + serverUrl;
        }
        // The review queue drains fully before the display queue starts, so each joined string
        // keeps the order of its queue.
        if (!pendingReviewImages.isEmpty()) {
            uploadType = 10;
            uploadImage(pendingReviewImages.get(0));
        } else if (!pendingDisplayImages.isEmpty()) {
            uploadType = 11;
            uploadImage(pendingDisplayImages.get(0));
        } else {
            submitPendingData();
        }
    }

    /**
     * uploadType and both joined strings are left as they were, so a later pass continues from the
     * failed file.
     */
    @Override
    public final void onUploadFailure(String objectName) {
        // The failed file stays at the head of its queue; the user may save again.
        isSubmitting = false;
        submitState.postValue(false);
        uploadError.postValue(context.getString(R.string.fail_upload));
    }

    @Override
    public final void onProgress(long currentSize, long totalSize) {
    }

    /** Sends pendingData with the uploaded image URLs; an id of -1 adds a new record. */
    public final void submitPendingData() {
        CertifiedTraining.TrainingItemData data = pendingData;
        data.setReviewImagesStr(uploadedReviewUrls);
        data.setDisplayImagesStr(uploadedDisplayUrls);
        TreeMap<String, Object> map = MapSupport.plainMap(System.currentTimeMillis());
        // Only positive ids are sent; 0 or -1 leaves the key out.
        if (data.getId() > 0) {
            map.put("id", data.getId());
        }
        map.put("submit_type", data.getSubmitType());
        map.put("course_name", data.getCourseName());
        putText(map, "description", data.getDescription());
        putText(map, "issuing_authority", data.getIssuingAuthority());
        putText(map, "certificate_verify_url", data.getCertificateVerifyUrl());
        putText(map, "certificate_number", data.getCertificateNumber());
        map.put("certificate_type", data.getCertificateType());
        // Optional numbers are left out at 0 or below.
        if (data.getStudyMethod() > 0) {
            map.put("study_method", data.getStudyMethod());
        }
        putText(map, "training_content", data.getTrainingContent());
        putText(map, "training_teachers", data.getTrainingTeachers());
        if (data.getStudyDuration() > 0) {
            map.put("study_duration", data.getStudyDuration());
        }
        // Here the test is >= 0, so a fee of 0 is still sent and only a negative fee is left out.
        if (data.getTuitionFee() >= 0) {
            map.put("tuition_fee", data.getTuitionFee());
        }
        putText(map, "issue_date", data.getIssueDate());
        if (data.getHasCertificate() > 0) {
            map.put("has_certificate", data.getHasCertificate());
        }
        if (data.getImportance() > 0) {
            map.put("importance", data.getImportance());
        }
        putText(map, "learning_experience", data.getLearningExperience());
        // putText leaves the image keys out when no URL was collected.
        putText(map, "review_images", uploadedReviewUrls);
        putText(map, "display_images", uploadedDisplayUrls);
        // The request runs on the IO scheduler, and its answer is handled on the main thread.
        disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.mindcare.example/cgibinv5/saveskilltraining", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ApiResponse2 answer = (ApiResponse2) response;
                    // The busy state ends on both a success and a refusal, before the outcome is
                    // posted.
                    isSubmitting = false;
                    submitState.postValue(false);
                    if (answer.isSuccess()) {
                        submitSuccess.postValue(answer.msg);
                        // The page is told to finish only when the server accepted the record.
                        finishEvent.postValue(true);
                    } else {
                        uploadError.postValue(answer.msg);
                    }
                }, error -> onRequestFailed((Throwable) error)));
    }

    private static void putText(TreeMap<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
