/*
 * View model that loads report data through GeiliApi on the IO scheduler and delivers the results
 * on the main thread. It also uploads a local file and signals the UI through its LiveEvent
 * fields. Load subscriptions are added to disposables, which onCleared clears once the model is
 * discarded.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public class ReportViewModel extends BaseViewModel4 {
    public static final int NONE = 0;
    public final CompositeDisposable2 disposables = new CompositeDisposable2();
    public final LiveEvent<Object[]> aiResultLiveData = new LiveEvent<>();
    public final LiveEvent<Void> shareLiveData = new LiveEvent<>();
    public final LiveEvent<Void> printLiveData = new LiveEvent<>();
    public final LiveEvent<Void> restoreLiveData = new LiveEvent<>();
    public final LiveEvent<Void> syncLiveData = new LiveEvent<>();
    public final LiveEvent<Void> completeLiveData = new LiveEvent<>();
    public final LiveEvent<Void> refreshLiveData = new LiveEvent<>();
    public final LiveEvent<Void> reloadLiveData = new LiveEvent<>();
    public final LiveEvent<UserInfo> progressLiveData = new LiveEvent<>();
    public final LiveEvent<Void> clearLiveData = new LiveEvent<>();
    public final LiveEvent<Integer> deleteLiveData = new LiveEvent<>();
    public final LiveEvent<String> messageLiveData = new LiveEvent<>();
    public final LiveEvent<Integer> countLiveData = new LiveEvent<>();
    public final LiveEvent<Void> finishLiveData = new LiveEvent<>();
    public final LiveEvent<Void> closeLiveData = new LiveEvent<>();

    public ReportViewModel(Application application) {
        super(application);
    }

    public final void loadReport(String str, String str2) {
        ApiObservable userInfo;
        // Only the kinds summary and details use updateQingsuOneInfo; any other kind, null
        // included, falls back to updateUserInfo.
        if ("summary".equals(str) || "details".equals(str)) {
            // The instance is null-checked even though the following call is static.
            Objects.requireNonNull(GeiliApi.getInstance());
            userInfo = GeiliApi.updateQingsuOneInfo(str, str2);
        } else {
            Objects.requireNonNull(GeiliApi.getInstance());
            userInfo = GeiliApi.updateUserInfo(str, str2);
        }
        // The request runs on the IO scheduler, and its result and error callbacks run on the main
        // thread.
        ApiObservable a = userInfo.subscribeOn(Schedulers.IO_SCHEDULER).observeOn(SchedulerProvider.mainThread());
        // ReportLoadHandler gets the same two arguments on success, and errors go to
        // ErrorConsumer.
        ReportLoadHandler handler = new ReportLoadHandler(this, str, str2);
        ErrorConsumer errorConsumer = new ErrorConsumer(this, 4);
        LambdaSubscriber subscriber = new LambdaSubscriber<>(handler, errorConsumer);
        a.subscribe(subscriber);
        // Keeping the subscriber in disposables lets onCleared dispose of it while the request is
        // still pending.
        this.disposables.add(subscriber);
    }

    public final void downloadFile(String str, String str2) {
        File file = new File(str2);
        // A path that does not exist returns before finishLiveData is posted or any upload starts.
        if (!file.exists()) {
            return;
        }
        // finishLiveData is posted before the upload begins, not when it completes.
        this.finishLiveData.postValue(null);
        String fileName = "fileName" + file.getName();
        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
        TextUtils.isEmpty(fileName);
        // FileDownloadCallback receives this model and str when the upload answers; this call is
        // not added to disposables.
        GeiliApi.getInstance().uploadImage(str2, new FileDownloadCallback(this, str));
    }

    public final String getErrorMessage(final Throwable ex) {
        Application application = this.application;
        // A null application throws NullPointerException here instead of failing later inside
        // ErrorMessages.
        Objects.requireNonNull(application);
        return ErrorMessages.getMessage(application, ex);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Clearing disposables after super.onCleared disposes of every load subscription still
        // pending.
        this.disposables.clear();
    }
}
