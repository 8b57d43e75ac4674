/*
 * Plays one of two roles, chosen by the constructor. Built with a listener, it is an OSS progress
 * callback that passes byte counts on. Built with an activity, an attachment and a shared
 * one-element time array, it is an UploadListener that stores the attachment's percent and posts
 * success, failure and throttled progress to the UI thread. Each constructor leaves the other
 * role's fields null, so only the matching methods may be called.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;

public final class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest>, GeiliApi.UploadListener {
    public final GeiliApi.UploadListener uploadListener;
    public final CounselorApplyActivity activity;
    public final UploadAttachment uploadTask;
    /**
     * A one-element array shared by reference, so the time of the last progress post lasts across
     * calls and across any instances given the same array.
     */
    public final long[] lastProgressTime;

    public UploadProgressCallback(GeiliApi.UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        this.activity = null;
        this.uploadTask = null;
        this.lastProgressTime = null;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        if (uploadListener != null) {
            uploadListener.onProgress(currentSize, totalSize);
        }
    }

    @Override
    public final void onUploadFailure(String objectName) {
        this.activity.runOnUiThread(new UploadStateRunnable(this, this.uploadTask));
    }

    public UploadProgressCallback(CounselorApplyActivity activity, UploadAttachment uploadAttachment, long[] lastTimes) {
        this.uploadListener = null;
        this.activity = activity;
        this.uploadTask = uploadAttachment;
        this.lastProgressTime = lastTimes;
    }

    @Override
    public final void onUploadSuccess(String objectName, String filePath) {
        this.activity.runOnUiThread(new RunnableTask(0, this, this.uploadTask));
    }

    @Override
    public final void onProgress(long current, long total) {
        // A total of 0 or less is skipped, which avoids dividing by zero. For 512 of 2048 bytes
        // the percent is 25. The percent is stored on every call, but a UI post happens only once
        // 200 ms of uptime have passed since the last one.
        if (total > 0) {
            int percent = (int) ((current * 100) / total);
            UploadAttachment uploadAttachment = this.uploadTask;
            uploadAttachment.progress = percent;
            long uptimeMillis = SystemClock.uptimeMillis();
            long[] lastTimes = this.lastProgressTime;
            if (uptimeMillis - lastTimes[0] >= 200) {
                lastTimes[0] = uptimeMillis;
                this.activity.runOnUiThread(new ProgressUpdateRunnable(0, this, uploadAttachment));
            }
        }
    }
}
