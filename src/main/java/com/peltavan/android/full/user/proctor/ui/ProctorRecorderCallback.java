/*
 * Turns ProctorRecorder events into changes of ProctorModeActivity's recording flags. A preview
 * start marks the recorder as running, starts the foreground service and decides whether recording
 * is active. A completion clears the running flags, finishes a pending quota stop and schedules a
 * requested restart. Segment, short-drop and failure events are handed on to the activity without
 * the current-recorder check.
 */
package com.peltavan.android.full.user.proctor.ui;

import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;

import androidx.core.content.ContextCompat;

import unnamed.BackgroundTask3;
import unnamed.ProctorProgressTask;
import unnamed.ProctorRecorder;

/**
 * 分段录像的录制器回调。状态相关的事件只在 recorders[0] 仍是当前录制器时处理，
 * 界面相关的工作投递到 uiHandler 执行。
 */
public final class ProctorRecorderCallback implements ProctorRecorder.RecorderListener {

    public final ProctorModeActivity activity;
    /**
     * Only index 0 is read, and it is read at each event, so every comparison uses whatever the
     * array holds at that moment.
     */
    public final ProctorRecorder[] recorders;

    public ProctorRecorderCallback(ProctorModeActivity activity, ProctorRecorder[] recorders) {
        this.activity = activity;
        this.recorders = recorders;
    }

    @Override
    public void onPreviewStarted() {
        // 已被替换的录制器的回调忽略
        if (activity.recorder != recorders[0]) {
            return;
        }
        activity.recorderRunning = true;
        // restartAttempts goes back to 0 whenever a preview actually starts.
        activity.restartAttempts = 0;
        // 启动监考前台服务
        try {
            Intent svc = new Intent(activity, ProctorForegroundService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(activity, svc);
            } else {
                activity.startService(svc);
            }
        } catch (Exception ignore) {}
        // A resumed recording goes straight to active, without resetting segmentStartElapsed or
        // posting BackgroundTask3. Otherwise recording is active only when not paused, and only
        // then does the segment clock start.
        if (activity.resumeRecording) {
            activity.resumeRecording = false;
            activity.recordingActive = true;
        } else {
            activity.recordingActive = !activity.paused;
            if (!activity.paused) {
                activity.segmentStartElapsed = SystemClock.elapsedRealtime();
            }
            activity.uiHandler.post(new BackgroundTask3(this));
        }
        // 首次开始录制时记下时间
        if (activity.recordingActive && activity.trackFirstRecording && activity.firstRecordingElapsed == 0L) {
            // Because it is set only while still 0, later restarts keep the time of the first
            // recording.
            activity.firstRecordingElapsed = SystemClock.elapsedRealtime();
        }
        activity.updateRecordingState(true);
    }

    @Override
    public void onSegmentReady(int seq, File file, long startMs, long endMs) {
        // Segment events are not filtered by recorder, so segments from a replaced recorder still
        // reach ProctorProgressTask.
        activity.uiHandler.post(new ProctorProgressTask(this, seq, file, startMs, endMs));
    }

    @Override
    public void onCompleted() {
        // Unlike onPreviewStarted, completion is also ignored once the activity is released.
        if (activity.recorder != recorders[0] || activity.released) {
            return;
        }
        activity.recorderRunning = false;
        activity.recordingActive = false;
        // This completes a quota stop that ProctorUploadCallback requested by calling stop() on
        // the recorder.
        if (activity.quotaStopPending) {
            activity.quotaStopPending = false;
            activity.uiHandler.post(activity::onRecordingFinished);
        }
        // 有待重启的请求且未结束时，清掉标记并安排重启
        if ((activity.restartPending || activity.interruptRestartPending || activity.restoreOnRestart)
                && activity.phase != ProctorModeActivity.Phase.DONE) {
            activity.restartPending = false;
            activity.interruptRestartPending = false;
            activity.interruptStartElapsed = 0;
            // restoreOnRestart is copied before it is cleared, so the posted lambda uses the value
            // from completion time.
            boolean restore = activity.restoreOnRestart;
            activity.restoreOnRestart = false;
            activity.uiHandler.post(() -> activity.restartRecorder(restore));
        }
        // refreshModeStep is posted on every accepted completion, after any restart request.
        activity.uiHandler.post(activity::refreshModeStep);
    }

    @Override
    public void onSegmentIndex(int segIndex) {
        if (activity.recorder != recorders[0]) {
            return;
        }
        activity.uiHandler.post(() -> activity.onSegmentIndex(recorders[0], segIndex));
    }

    @Override
    public void onShortSegmentDropped(File file, int durationMs) {
        activity.uiHandler.post(() -> activity.onShortSegmentDropped(file, durationMs));
    }

    @Override
    public void onFailed(String error) {
        // Failures are posted without the current-recorder check, with recorders[0] passed along.
        activity.uiHandler.post(() -> activity.onRecorderFailed(recorders[0], error));
    }
}
