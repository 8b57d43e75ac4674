/*
 * Runs one proctoring session on this phone, moving through three phases. First a self-check
 * fragment is shown, and its next callback opens a ProctorSession, builds a ChunkUploader and
 * starts a ProctorRecorder. Recorder callbacks report finished segment indexes, which start the
 * foreground service and raise the stored segment count; failures are retried after a delay.
 * Stopping moves the phase to DONE, marks the last segment as final in the session and hands the
 * remaining segments to the uploader. Upload failures reschedule themselves on the main-looper
 * handler, which onDestroy clears.
 */
package com.peltavan.android.full.user.proctor.ui;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.peltavan.android.full.user.R;

import java.io.File;
import java.io.IOException;

import unnamed.ChunkUploader;
import unnamed.NetworkService;
import unnamed.ProctorRecorder;
import unnamed.ProctorSelfCheckFragment;
import unnamed.ProctorSession;
import unnamed.ProctorStepFragment;

/**
 * 监考模式：监考手机先自检，再分段录像（前台服务常驻通知），每段录完即上传，停止后补传完毕结束。
 */
public class ProctorModeActivity extends AppCompatActivity implements ProctorStepFragment.StepCallback {

    public static final int REQUEST_CODE = 7302;
    public static final int DEFAULT_INT = 0;
    public static final int MODE = 1;
    public static final int STABLE_FLAGS = 0;
    public static final int STATE_MARKER = 0;

    /**
     * Phase only moves forward in this code: startProctoring sets RECORDING and stopProctoring
     * sets DONE. It decides the hint text, the action button's visibility and label, and what a
     * click on that button does.
     */
    public enum Phase { CHECK, RECORDING, DONE }

    public enum State { STANDBY, RECORDING }

    public enum RecordingState { STANDBY, RECORDING }

    public enum UploadState { IDLE, UPLOADING, FAILED, DONE }

    /**
     * Carries the delayed recorder restarts and upload retries; onDestroy removes every callback
     * still queued on it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler handler = uiHandler;
    public Phase phase = Phase.CHECK;
    public State currentState = State.STANDBY;
    /**
     * Set to UPLOADING or DONE by scheduleUpload and to FAILED by onUploadFailed; the status line
     * shows "all uploaded" only for DONE with nothing pending.
     */
    public UploadState uploadState = UploadState.IDLE;
    public String sessionId;
    public ProctorSession session;
    public ProctorSession proctorSession;
    public ChunkUploader chunkUploader;
    public ProctorRecorder recorder;
    public TextureView previewView;
    public TextView statusView;
    public TextView uploadView;
    public TextView actionButton;

    /**
     * Becomes true when the current recorder reports its first segment index, so the foreground
     * service is started once per recording run rather than on every segment.
     */
    public boolean recording;
    public boolean recorderRunning;
    public boolean recordingActive;
    public boolean resumeRecording;
    public boolean paused;
    /**
     * Set by releaseRecorder before the recorder is stopped, so onRecorderFailed ignores any
     * failure reported during or after the release.
     */
    public boolean released;
    public boolean restartPending;
    public boolean interruptRestartPending;
    public boolean restoreOnRestart;
    public boolean quotaExceeded;
    public boolean quotaStopPending;
    public boolean trackFirstRecording = true;
    public boolean pendingReload;
    /**
     * Counts restarts after recorder failures; once it reaches 2, a further failure only shows the
     * notice.
     */
    public int restartAttempts;
    /**
     * The highest finished segment index. A new recorder continues numbering after it, so after
     * segments 1 to 3 a restart begins at 4.
     */
    public int maxSegmentIndex;
    public long segmentStartElapsed;
    public long firstRecordingElapsed;
    public long interruptStartElapsed;

    // 远程姿态核验的状态（ProctorStateListener 读写）
    public int checkSession;
    public boolean checkStopped;
    public boolean checkPassed;
    public boolean hasResult;
    public boolean requestPending;
    public boolean remoteCheckEnabled = true;
    public boolean wallTipPlayed;
    public int netRetryCount;
    public long nextCheckTime;
    public long lastPromptTime;
    public String currentIssue;
    public String lastPromptIssue;
    public String statusMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proctor_mode);
        previewView = findViewById(R.id.tv_mode_preview);
        statusView = findViewById(R.id.tv_mode_status);
        uploadView = findViewById(R.id.tv_mode_upload);
        actionButton = findViewById(R.id.bt_mode_action);
        actionButton.setOnClickListener(v -> onActionClick());
        findViewById(R.id.bt_mode_back).setOnClickListener(v -> onBackPressed());
        sessionId = ProctorSession.generateSessionId();
        // commitNow runs the transaction at once instead of posting it, so the self-check fragment
        // is attached when onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_mode_step, new ProctorSelfCheckFragment()).commitNow();
        refreshModeStep();
    }

    /** 自检全部通过后进入录像 */
    @Override
    public void onNextClick() {
        // Only the first next click during CHECK opens a session; later clicks are ignored.
        if (phase == Phase.CHECK) {
            startProctoring();
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    public final void startProctoring() {
        try {
            // Both fields hold the same session. On an IOException or a null session the method
            // returns before the phase changes, so the activity stays in CHECK and the user can
            // try again.
            session = proctorSession = ProctorSession.openSession(this, sessionId, MODE, 1);
        } catch (IOException e) {
            showNotice("录像目录创建失败");
            return;
        }
        if (session == null) {
            showNotice("监考场次无效");
            return;
        }
        // The uploader reports back to this activity through ProctorUploadCallback; scheduleUpload
        // later restarts it with resume().
        chunkUploader = new ChunkUploader(MODE, NetworkService.getInstance(), session, new ProctorUploadCallback(this));
        phase = Phase.RECORDING;
        View step = findViewById(R.id.fl_mode_step);
        step.setVisibility(View.GONE);
        startRecorder();
        refreshModeStep();
    }

    public final void startRecorder() {
        // The callback receives the one-element array before the recorder exists, and the slot is
        // filled right after construction. onSegmentIndex and onRecorderFailed drop calls from any
        // recorder that is no longer the current one.
        ProctorRecorder[] holder = new ProctorRecorder[1];
        ProctorRecorder rec = new ProctorRecorder(new ProctorRecorderCallback(this, holder));
        holder[0] = rec;
        recorder = rec;
        ProctorRecorder.RecordConfig config = new ProctorRecorder.RecordConfig();
        // Segments are written into the same directory as the session's manifest file.
        config.outputDir = session.manifestFile().getParentFile();
        // Numbering never starts below 1: maxSegmentIndex 0 gives 1, and 5 gives 6.
        config.startIndex = Math.max(1, maxSegmentIndex + 1);
        SurfaceTexture texture = previewView.getSurfaceTexture();
        // If the preview has no surface yet, a new SurfaceTexture is passed instead, so recording
        // does not wait for the preview.
        rec.start(this, texture != null ? texture : new SurfaceTexture(0), config);
    }

    /** 主按钮：录像中点击即停止录像，结束后点击退出 */
    public final void onActionClick() {
        if (phase == Phase.RECORDING) {
            stopProctoring();
        } else if (phase == Phase.DONE) {
            finishProctoring();
        }
    }

    /** 停止采集；已录的最后一段录完后标记收尾，继续补传 */
    public final void stopProctoring() {
        // Only the first stop during RECORDING switches the phase. Without a recorder,
        // onRecordingFinished is called directly.
        if (phase == Phase.RECORDING) {
            phase = Phase.DONE;
            if (recorder != null) {
                recorder.stop();
            } else {
                onRecordingFinished();
            }
        }
        refreshModeStep();
    }

    public final void releaseRecorder() {
        released = true;
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        stopService(new Intent(this, ProctorForegroundService.class));
    }

    /** 录像已停止：标记最后一段，剩余的交给上传 */
    public final void onRecordingFinished() {
        recordingActive = false;
        updateRecordingState(false);
        if (session != null) {
            try {
                // Takes the larger of the local index and the session's highest uploaded sequence,
                // e.g. 4 and 6 give 6. The final mark is written once, and only when at least one
                // segment exists.
                int last = Math.max(maxSegmentIndex, session.maxUploadedSeq());
                if (last > 0 && !session.isRecordingFinal()) {
                    session.markRecordingFinal(last);
                }
            } catch (IOException e) {
                showNotice("录像收尾状态保存失败");
            }
        }
        stopService(new Intent(this, ProctorForegroundService.class));
        scheduleUpload();
        refreshUploadStatus();
    }

    public final void finishProctoring() {
        releaseRecorder();
        setResult(RESULT_OK);
        finish();
    }

    /** 有待传分段时交给上传器 */
    public final void scheduleUpload() {
        // With pending segments the uploader is resumed; with none pending after stopping, the
        // upload counts as DONE. Otherwise uploadState is left as it is.
        if (chunkUploader != null && session != null && session.countPendingUpload() > 0) {
            uploadState = UploadState.UPLOADING;
            chunkUploader.resume();
        } else if (session != null && phase == Phase.DONE && session.countPendingUpload() == 0) {
            uploadState = UploadState.DONE;
        }
        refreshUploadStatus();
    }

    /**
     * Derives the state from the session alone: pending segments give UPLOADING, otherwise DONE if
     * recording was marked final, else IDLE; no session gives IDLE.
     */
    public static UploadState uploadStateOf(ProctorSession session) {
        if (session == null) {
            return UploadState.IDLE;
        }
        if (session.countPendingUpload() > 0) {
            return UploadState.UPLOADING;
        }
        return session.isRecordingFinal() ? UploadState.DONE : UploadState.IDLE;
    }

    public final void refreshUploadStatus() {
        updateStatusView(this);
    }

    public final void updateRecordingState(boolean active) {
        recording = active;
        currentState = active ? State.RECORDING : State.STANDBY;
        updateHintView(this);
    }

    public final void updateState(RecordingState state) {
        updateRecordingState(state == RecordingState.RECORDING);
    }

    public final void updateState(int state) {
        // Any non-zero value counts as recording.
        updateRecordingState(state != 0);
    }

    public final void updateMode(boolean active) {
        updateRecordingState(active);
    }

    public final void updateProctorMode(boolean active) {
        updateRecordingState(active);
    }

    public final void switchMode(boolean active) {
        updateRecordingState(active);
    }

    public final void reload(boolean restore) {
        pendingReload = false;
        // A restart happens only while still RECORDING with no recorder, so a stop in between does
        // not start a new recorder.
        if (phase == Phase.RECORDING && recorder == null) {
            resumeRecording = restore;
            startRecorder();
        }
    }

    /** 录制器结束后按需重启（中断恢复或出错重试） */
    public final void restartRecorder(boolean restore) {
        // Clearing the field first lets reload's null check pass.
        recorder = null;
        reload(restore);
    }

    public final void onSegmentIndex(ProctorRecorder from, int segIndex) {
        if (recorder == from) {
            // The reported index minus one is kept as the last finished segment, e.g. index 3
            // gives 2; max keeps the value from going backwards.
            maxSegmentIndex = Math.max(maxSegmentIndex, segIndex - 1);
            if (!recording) {
                // the first segment records: proctoring goes on under the foreground service's notification
                ContextCompat.startForegroundService(this, new Intent(this, ProctorForegroundService.class));
                updateRecordingState(true);
            }
            refreshUploadStatus();
        }
    }

    /** 过短的分段不上传 */
    public final void onShortSegmentDropped(File file, int durationMs) {
        if (file != null) {
            // The result of delete is not checked.
            file.delete();
        }
    }

    /** 录制器出错：重试两次，仍失败则提示并停在待机 */
    public final void onRecorderFailed(ProctorRecorder from, String error) {
        if (recorder != from || released) {
            return;
        }
        recorderRunning = false;
        recordingActive = false;
        updateRecordingState(false);
        // Up to two restarts, each 2 s after a failure and only while RECORDING; the third failure
        // shows the camera notice.
        if (phase == Phase.RECORDING && restartAttempts < 2) {
            restartAttempts++;
            uiHandler.postDelayed(() -> restartRecorder(true), 2000L);
        } else {
            showNotice(error == null || error.isEmpty() ? "摄像头打开失败" : "摄像头打开失败：" + error);
        }
    }

    /** 上传失败：稍后重试，连续失败三次起提示 */
    public final void onUploadFailed(int failures, String msg) {
        uploadState = UploadState.FAILED;
        refreshUploadStatus();
        // The first two failures stay silent apart from the status line.
        if (failures >= 3) {
            showNotice(msg == null || msg.isEmpty() ? "录像上传失败，稍后自动重试" : msg);
        }
        // Backoff grows by 2 s per failure and is capped at 30 s: failure 1 waits 2 s, failure 3
        // waits 6 s, failure 15 or later waits 30 s.
        uiHandler.postDelayed(this::scheduleUpload, Math.min(30000L, 2000L * failures));
    }

    public final void refreshModeStep() {
        updateHintView(this);
        updateStatusView(this);
    }

    public static void updateHintView(ProctorModeActivity activity) {
        String text;
        if (activity.phase == Phase.CHECK) {
            text = "请先完成自检";
        } else if (activity.phase == Phase.RECORDING) {
            text = activity.recording ? "监考录像中，请勿退出或锁屏" : "正在启动摄像头…";
        } else {
            text = "录像已停止";
        }
        activity.statusView.setText(text);
        // The button is hidden during the self-check; it reads "stop recording" while recording
        // and "done" after that.
        activity.actionButton.setVisibility(activity.phase == Phase.CHECK ? View.GONE : View.VISIBLE);
        activity.actionButton.setText(activity.phase == Phase.RECORDING ? "停止录像" : "完成");
    }

    public static void updateStatusView(ProctorModeActivity activity) {
        ProctorSession s = activity.session;
        if (s == null) {
            activity.uploadView.setText("");
            return;
        }
        int pending = s.countPendingUpload();
        // A negative highest uploaded sequence is shown as 0.
        String text = activity.uploadState == UploadState.DONE && pending == 0
                ? "录像已全部上传" : "已上传 " + Math.max(0, s.maxUploadedSeq()) + " 段，待上传 " + pending + " 段";
        activity.uploadView.setText(text);
    }

    /**
     * Losing the network only shows a notice, since segments stay on the device; regaining it
     * starts the upload again. Other event strings are ignored.
     */
    public static void handleEvent(ProctorModeActivity activity, String event) {
        if ("network_lost".equals(event)) {
            activity.showNotice("网络已断开，录像继续保存在本机，恢复后自动补传");
        } else if ("network_available".equals(event)) {
            activity.scheduleUpload();
        }
    }

    public final void showNotice(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void handleKeyError(String message) {
        // Marks the remote check as stopped before telling the user.
        checkStopped = true;
        showNotice(message == null || message.isEmpty() ? "监考凭证已失效" : message);
    }

    public final void playPrompt(int rawRes) {
        try {
            MediaPlayer player = MediaPlayer.create(this, rawRes);
            if (player != null) {
                // Each player releases itself when playback completes; a null player or a
                // RuntimeException just skips the sound.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (RuntimeException ignored) {
        }
    }

    public final void resetCheck() {
        hasResult = false;
        checkPassed = false;
        currentIssue = null;
    }

    public final void startCheck() {
        checkStopped = false;
        // Uses elapsedRealtime, so changes to the wall clock do not move the next check time.
        nextCheckTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onDestroy() {
        // Releases the recorder and stops the foreground service first, then drops queued restarts
        // and upload retries so none of them run after the activity is destroyed.
        releaseRecorder();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
