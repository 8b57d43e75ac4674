package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * SetDegreeActivity's model: the saved education record, the form's dictionaries as they arrive,
 * and the save, which first uploads each certificate's review and display photos that are still
 * local files, one at a time, then sends the record (addeducation).
 */
public class SetDegreeViewModel extends AndroidViewModel implements GeiliApi.UploadListener {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Context context;
    /** The record being saved, and how (1 to submit for review, 0 to save only). */
    public SchoolDegreeInfo pendingDegreeInfo;
    public int submitType;
    /** Photos handled so far, two for each certificate (review, then display), and failures. */
    public int uploadedCount;
    public int failedCount;
    public boolean uploading;

    /** The saved record (geteducation). */
    public final LiveEvent<SchoolDegreeInfo> degreeInfoData = new LiveEvent<>();
    /** The dictionaries arrived: the qualification, grade and graduation-status lists. */
    public final LiveEvent<Boolean> schoolInfoData = new LiveEvent<>();
    public final LiveEvent<Boolean> gradeData = new LiveEvent<>();
    public final LiveEvent<Boolean> graduationStatusData = new LiveEvent<>();
    /** A message to show (a failed load, upload or save). */
    public final LiveEvent<String> educationData = new LiveEvent<>();
    /** The loading text while saving, null when it ends. */
    public final LiveEvent<String> loadingTipData = new LiveEvent<>();
    /** The record was saved, with the submit type. */
    public final LiveEvent<Integer> submitResultData = new LiveEvent<>();

    public SetDegreeViewModel(Application application) {
        super(application);
        this.context = application;
    }

    /** Uploads the next local photo of the pending record, or saves the record when none is left. */
    public final void uploadNextImage() {
        if (pendingDegreeInfo == null || !uploading) {
            return;
        }
        List<SkillItem> images = pendingDegreeInfo.getImglist();
        int total = images == null ? 0 : images.size() * 2;
        while (uploadedCount < total) {
            SkillItem item = images.get(uploadedCount / 2);
            String path = item == null ? null : (uploadedCount % 2 == 0 ? item.getReviewPhotoName() : item.getDisplayPhotoName());
            if (path != null && new File(path).isFile()) {
                GeiliApi.getInstance().uploadImage(path, this);
                return;
            }
            // Already on the server (or empty): nothing to upload.
            uploadedCount++;
        }
        uploading = false;
        if (failedCount > 0) {
            loadingTipData.postValue(null);
            educationData.postValue(context.getString(R.string.fail_upload));
            return;
        }
        saveDegreeInfo();
    }

    /** Sends the pending record with its submit type. */
    public final void saveDegreeInfo() {
        if (pendingDegreeInfo == null) {
            return;
        }
        pendingDegreeInfo.setIsverify(submitType);
        final int type = submitType;
        // The record is the body; whose record it is goes with the address, as every other request names its user.
        String url = "https://api.service.example/cgibinv5/addeducation?userid=" + LoginSession.getInstance().getUserId();
        disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.postJson(url, pendingDegreeInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingTipData.postValue(null);
                    submitResultData.postValue(type);
                }, error -> {
                    loadingTipData.postValue(null);
                    educationData.postValue(ErrorMessages.getMessage(context, (Throwable) error));
                }));
    }

    @Override
    public final void onUploadSuccess(String objectName, String filePath) {
        SkillItem item = pendingDegreeInfo.getImglist().get(uploadedCount / 2);
        if (uploadedCount % 2 == 0) {
            item.setReviewPhotoName(objectName);
        } else {
            item.setDisplayPhotoName(objectName);
        }
        uploadedCount++;
        uploadNextImage();
    }

    @Override
    public final void onUploadFailure(String objectName) {
        failedCount++;
        uploadedCount++;
        uploadNextImage();
    }

    @Override
    public final void onProgress(long currentSize, long totalSize) {
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
