/*
 * Uploads the images of currentItem one at a time, then submits the item as an education record.
 * The position is tracked by itemIndex and stage: stage 0 is an entry's review image and stage 1
 * is the same entry's display image. uploadNext picks the path for the current position.
 * onUploadSuccess stores the returned URL, advances the position and calls uploadNext again, so
 * the chain continues through callbacks until the list runs out and submitItems runs.
 * onUploadFailure stops the chain by clearing uploading.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageUploadViewModel2 extends BaseViewModel4 implements GeiliApi.UploadListener {
    public static final int STAGE_REVIEW = 0;
    /**
     * Sent as the isverify field of the submitted record.
     */
    public int category;
    public SkillCategory currentItem;
    /**
     * Both this and stage start at -1. uploadNext passes itemIndex straight to items.get, so it
     * must be set to a valid index and stage to 0 before the first call.
     */
    public int itemIndex;
    public int stage;
    /**
     * uploadNext does nothing unless this is true. Reaching the end of the list and a failed
     * upload both clear it.
     */
    public boolean uploading;
    public final CompositeDisposable2 disposables = new CompositeDisposable2();
    public final LiveEvent<SkillCategory> itemLiveData = new LiveEvent<>();
    public final LiveEvent<Void> finishedLiveData = new LiveEvent<>();
    public final LiveEvent<UploadStatus> uploadStatusLiveData = new LiveEvent<>();
    public final LiveEvent<String> toastLiveData = new LiveEvent<>();
    public final LiveEvent<Integer> errorResLiveData = new LiveEvent<>();
    public final LiveEvent<String> messageLiveData = new LiveEvent<>();
    public final LiveEvent<Void> loadingDoneLiveData = new LiveEvent<>();

    public ImageUploadViewModel2(Application application) {
        super(application);
        this.itemIndex = -1;
        this.stage = -1;
        this.uploading = false;
    }

    /**
     * Copies the school and degree fields, plus the image list with the URLs written by the
     * uploads, into a new SchoolDegreeInfo. It posts that record on the IO scheduler and observes
     * the reply on the main thread, sending success to SuccessDispatcher with code 3 and errors to
     * DispatchCallback with code 6. The subscriber is kept in disposables, which onCleared clears.
     */
    public final void submitItems() {
        if (this.currentItem == null) {
            return;
        }
        String skillCategory = this.currentItem.toString();
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty(skillCategory);
        GeiliApi api = GeiliApi.getInstance();
        int isverify = this.category;
        SchoolDegreeInfo info = new SchoolDegreeInfo();
        info.applyDefaults();
        info.setSchoolId(this.currentItem.getSchoolId());
        info.setSchoolName(this.currentItem.getSchoolName());
        info.setSchoolShortName(this.currentItem.getSchoolShortName());
        info.setMajor(this.currentItem.getMajor());
        info.setDegreeType(this.currentItem.getDegreeType());
        info.setGraduationStatus(this.currentItem.getGraduationStatus());
        info.setDegreeLevel(this.currentItem.getDegreeLevel());
        info.setImglist(this.currentItem.getImglist());
        info.setIsverify(isverify);
        ApiObservable flowable = GeiliApi.wrapFlowable(GeiliApi.apiService.addEducation("https://api.service.example/cgibinv5/addeducation", info)).subscribeOn(Schedulers.IO).observeOn(SchedulerProvider.mainThread());
        SuccessDispatcher successDispatcher = new SuccessDispatcher(this, 3);
        DispatchCallback dispatchCallback = new DispatchCallback(this, 6);
        LambdaSubscriber subscriber = new LambdaSubscriber<>(successDispatcher, dispatchCallback);
        flowable.subscribe(subscriber);
        this.disposables.add(subscriber);
    }

    /**
     * Each call handles one position. It either starts a network upload and returns, hands a
     * remote path straight to onUploadSuccess, or moves the position and calls itself again.
     */
    public final void uploadNext() {
        if (this.currentItem != null && this.uploading) {
            List<SkillItem> items = this.currentItem.getImglist();
            // A null list, or an index past the end, means every image has been handled, so
            // uploading stops and the item is submitted. An empty list is submitted at once.
            if (items == null || this.itemIndex >= items.size()) {
                this.uploading = false;
                submitItems();
            } else {
                String path;
                SkillItem skillItem = items.get(this.itemIndex);
                // A null entry is skipped: the next entry starts at stage 0.
                if (skillItem == null) {
                    this.itemIndex++;
                    this.stage = 0;
                    uploadNext();
                    return;
                }
                if (this.stage == 0) {
                    path = skillItem.getReviewImagePath();
                    String message = FontLoader4.concat("上传审核图: ", path);
                    ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
                    TextUtils.isEmpty(message);
                } else {
                    path = skillItem.getDisplayImagePath();
                    String message2 = FontLoader4.concat("上传展示图: ", path);
                    ThreadPoolExecutor threadPoolExecutor2 = ExecutorHolder.executor;
                    TextUtils.isEmpty(message2);
                }
                // A missing path at stage 0 moves on to the same entry's display image. A missing
                // path at stage 1 moves on to the next entry. For example, an entry with only a
                // display image goes from stage 0 to stage 1 and then uploads that image.
                if (TextUtils.isEmpty(path)) {
                    if (this.stage == 0) {
                        this.stage = 1;
                        uploadNext();
                        return;
                    }
                    this.itemIndex++;
                    this.stage = 0;
                    uploadNext();
                } else if (TextUtils.isEmpty(path) || !path.startsWith(UrlConfig.getStorageRoot())) {
                    TextUtils.isEmpty("不是本地图片");
                    onUploadSuccess(path, path);
                } else {
                    File file = new File(path);
                    // An existing local file is uploaded with this object as the listener. The
                    // method returns here and the chain continues only from the upload callbacks.
                    if (file.exists()) {
                        TextUtils.isEmpty("fileName" + file.getName());
                        GeiliApi.getInstance().uploadImage(path, this);
                        return;
                    }
                    TextUtils.isEmpty("文件不存在或不可读: ".concat(path));
                    // A local path whose file is missing counts as an upload failure and stops the
                    // whole chain.
                    onUploadFailure(path);
                }
            }
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }

    /**
     * Only builds a progress string and does not change any state.
     */
    @Override
    public final void onProgress(long j, long j2) {
        String sb = MessageFormatter.startBuilder("上传进度: ", j, "/").append(j2).toString();
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty(sb);
    }

    @Override
    public final void onUploadFailure(String str) {
        this.uploading = false;
        this.loadingDoneLiveData.postValue(null);
        this.errorResLiveData.postValue(Integer.valueOf((int) R.string.fail_upload));
        String str2 = "图片上传失败: " + str;
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty(str2);
    }

    @Override
    public final void onUploadSuccess(String str, String str2) {
        String message;
        if (this.currentItem != null) {
            List<SkillItem> items = this.currentItem.getImglist();
            // If the list is null or the index is already past the end, nothing is stored and
            // uploadNext is not called from here. A null entry still triggers uploadNext, which
            // then skips that entry.
            if (items != null && this.itemIndex < items.size()) {
                SkillItem skillItem = items.get(this.itemIndex);
                if (skillItem != null) {
                    if (this.stage == 0) {
                        skillItem.setReviewImageUrl(str);
                        this.stage = 1;
                        message = FontLoader4.concat("审核图上传成功: ", str);
                        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
                        TextUtils.isEmpty(message);
                    } else {
                        skillItem.setDisplayImageUrl(str);
                        this.itemIndex++;
                        this.stage = 0;
                        message = FontLoader4.concat("展示图上传成功: ", str);
                        ThreadPoolExecutor threadPoolExecutor2 = ExecutorHolder.executor;
                        TextUtils.isEmpty(message);
                    }
                }
                uploadNext();
            }
        }
    }
}
