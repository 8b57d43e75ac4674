/*
 * Reacts to the chunk uploader's results for ProctorModeActivity. A completed upload recomputes
 * the upload state from the session, finishes the recording when the phase is DONE, and schedules
 * the next upload. An error whose message contains 600MB switches the activity to DONE and stops
 * new capture. Other errors and idle events are posted to uiHandler.
 */
package com.peltavan.android.full.user.proctor.ui;

import java.io.IOException;

import unnamed.ActionRunnable;
import unnamed.ChunkUploader;
import unnamed.ProctorRecorder;

/**
 * 分段录像上传的回调。
 */
public final class ProctorUploadCallback implements ChunkUploader.UploadCallback {

    public final ProctorModeActivity activity;

    public ProctorUploadCallback(ProctorModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.uploadState = ProctorModeActivity.uploadStateOf(activity.session);
        activity.refreshUploadStatus();
        if (activity.phase == ProctorModeActivity.Phase.DONE) {
            activity.onRecordingFinished();
        }
        // scheduleUpload is called on every completion, whatever the phase.
        activity.scheduleUpload();
    }

    @Override
    public void onError(int failures, String msg) {
        // 本机录像积压超过 600MB：停止新采集，只补传已有录像
        if (msg != null && msg.contains("600MB")) {
            // quotaExceeded makes this branch run only once, however often the uploader reports
            // the quota error.
            if (activity.quotaExceeded) {
                return;
            }
            activity.quotaExceeded = true;
            activity.phase = ProctorModeActivity.Phase.DONE;
            activity.quotaStopPending = true;
            // With a recorder, onRecordingFinished comes later from the recorder callback's
            // onCompleted, which sees quotaStopPending. Without one, the last uploaded segment is
            // marked final here and onRecordingFinished is called directly.
            ProctorRecorder rec = activity.recorder;
            if (rec != null) {
                rec.stop();
            } else {
                // 没有录制器时直接把最后一段标记为收尾段
                try {
                    if (activity.session != null) {
                        int last = activity.session.maxUploadedSeq();
                        // A seq of 0 or less means nothing has been uploaded yet, so no segment is
                        // marked.
                        if (last > 0) {
                            activity.session.markRecordingFinal(last);
                        }
                    }
                } catch (IOException | RuntimeException ignore) {
                    activity.showNotice("录像收尾状态保存失败");
                }
                activity.onRecordingFinished();
            }
            activity.showNotice("本机录像积压超过 600MB，已停止新采集，正在补传已有录像");
            activity.refreshUploadStatus();
            return;
        }
        activity.uiHandler.post(() -> activity.onUploadFailed(failures, msg));
    }

    @Override
    public void onIdle() {
        activity.uiHandler.post(new ActionRunnable(this, 2));
    }
}
