/*
 * Hosts a step-by-step exam flow in one fragment container. showStep swaps in the fragment for
 * each Step, and nextStep follows the enum order. Reaching EXAM goes through enterExamMode
 * instead, which opens a ProctorSession, a ChunkUploader and a front-camera ProctorRecorder that
 * records segments into the session folder. Step fragments call back through onNextClick and
 * onBackClick; CONSENT posts to the server and waits, and FINISH ends with RESULT_OK. Recorder and
 * upload callbacks reach the main thread through uiHandler. cleanUp is the only place that stops
 * and drops the recorder, and it runs before each finish() and in onDestroy.
 */
package com.peltavan.android.full.user.proctor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.peltavan.android.full.user.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import unnamed.ActionRunnable2;
import unnamed.ChunkUploader;
import unnamed.ConsentFragment;
import unnamed.ExamFinishClickListener;
import unnamed.ExamProgressUpdater;
import unnamed.ExamWebFragment;
import unnamed.FaceCaptureFragment;
import unnamed.FinalStepFragment;
import unnamed.NetworkService;
import unnamed.ProctorEntryFragment;
import unnamed.ProctorRecorder;
import unnamed.ProctorSelfCheckFragment;
import unnamed.ProctorSession;
import unnamed.ProctorStepFragment;
import unnamed.RecordingStopTask;

/**
 * 考试壳页：按步骤带考生走完 入口 → 自检 → 同意 → 人脸核验 → 考试 → 结束；
 * 考试期间本机自拍录像分段上传，退出前确认。
 */
public class ExamShellActivity extends AppCompatActivity implements ProctorStepFragment.StepCallback {

    /**
     * launch passes this code to startActivityForResult; RESULT_OK is set only when the FINISH
     * step is left through onNextClick.
     */
    public static final int REQUEST_CODE = 7301;
    public static final int DEFAULT_VALUE = 0;
    public static final int STABLE = 0;
    public static final int STABLE_FLAG = 0;
    public static final int ZERO_VALUE = 0;
    public static final int flags = 0;
    /** 已打开的考试壳页数，防止重复进入 */
    public static int openCount;

    /**
     * The order matters: nextStep and onBackClick move by ordinal.
     */
    public enum Step { ENTRY, SELF_CHECK, CONSENT, FACE, EXAM, FINISH }

    /**
     * Main-thread handler for work posted from recorder and upload callbacks; onDestroy drops
     * everything still queued on it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by showStep; onCreate sets it to ENTRY before anything else reads it.
     */
    public Step currentStep;
    /** 页标题 */
    public String c = "";
    /** 考试场次已创建 */
    public boolean h;
    public int entryId;
    public int mode;
    public String examApiBase;
    public String sessionId;
    public String examUrl;
    public boolean mockExam;

    public NetworkService network;
    public NetworkService networkService;
    public NetworkService apiClient;
    public ProctorSession session;
    public ProctorSession proctorSession;
    public ChunkUploader chunkUploader;
    public ProctorRecorder recorder;
    public ExamWebFragment examFragment;
    public TextureView previewTextureView;
    public TextView submitButton;

    public boolean consentSubmitting;
    public boolean exiting;
    public boolean isRequesting;
    public boolean isVerifying;
    public boolean isUploading;
    public boolean finalizePending;
    public boolean finalizeSkipped;
    public int maxUploadedProgress;

    public boolean handedIn;
    public boolean suspended;
    public boolean paused;
    public boolean networkLost;
    public boolean networkTimedOut;
    public boolean submitting;
    public boolean examEnded;
    public boolean localSubmitted;
    public boolean mockSubmitted;
    public boolean proctorRecordingStopped;
    public long examEndAtMs;
    public long serverTimeOffsetMs;
    public String pauseReason = "";
    public String peerStatusText = "";
    public String peerLevel = "green";
    public int pauseSecondsLeft;
    /**
     * Sent as "switch_out" with every submit request.
     */
    public JSONArray switchOutLog = new JSONArray();
    /**
     * Nonzero means a submit is waiting; runPendingAction uses it at most once.
     */
    public int pendingAction;
    public int submittedScore;
    public boolean submittedPassed;
    /**
     * Read by alignSelfPreview and by the surface listener, which only starts the preview while
     * this is true.
     */
    public boolean facePreviewActive;

    public static void launch(Activity from, int entryId, String examApiBase, int mode, boolean mock) {
        Intent intent = new Intent(from, ExamShellActivity.class);
        intent.putExtra("entryId", entryId);
        intent.putExtra("examApiBase", examApiBase);
        intent.putExtra("mode", mode);
        intent.putExtra("mock", mock);
        from.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the decrement in onDestroy.
        openCount++;
        setContentView(R.layout.activity_exam_shell);
        previewTextureView = findViewById(R.id.tv_shell_preview);
        submitButton = findViewById(R.id.bt_shell_exit);
        submitButton.setOnClickListener(v -> onBackPressed());
        Intent intent = getIntent();
        entryId = intent.getIntExtra("entryId", 0);
        examApiBase = intent.getStringExtra("examApiBase");
        mode = intent.getIntExtra("mode", 0);
        mockExam = intent.getBooleanExtra("mock", false);
        c = getString(R.string.proctor_exam_title);
        // The three fields all hold the same NetworkService instance.
        network = networkService = apiClient = NetworkService.getInstance();
        // One id for the whole activity. It goes into the create, consent and submit requests and
        // is used to open the recording session.
        sessionId = ProctorSession.generateSessionId();
        // The entry step shows while the create request runs; a success rebuilds it.
        showStep(Step.ENTRY);
        createExamSession();
    }

    /** 创建考试场次；成功后入口页的开考按钮才可用 */
    public final void createExamSession() {
        JSONObject body = new JSONObject();
        try {
            body.put("entry_id", entryId);
            body.put("mode", mode);
            body.put("session_id", sessionId);
        } catch (JSONException ignored) {
        }
        isRequesting = true;
        network.post("exam/create", body, new NetworkService.SendCallback() {
            @Override
            public void onEvent(String event, String message) {
                // The request flag is cleared on both paths; showMessage skips a null or empty
                // message.
                isRequesting = false;
                showMessage(message);
            }

            @Override
            public void onJsonResult(JSONObject obj) {
                isRequesting = false;
                h = true;
                // Keeps the previous URL when the answer has none.
                examUrl = obj.optString("exam_url", examUrl);
                long endAt = obj.optLong("end_at_ms", 0L);
                // Server clock minus device clock. Example: server 1000 and device 400 give +600
                // ms.
                serverTimeOffsetMs = obj.optLong("server_time_ms", System.currentTimeMillis()) - System.currentTimeMillis();
                examEndAtMs = endAt;
                // Rebuilds the entry fragment only if the user is still on that step, so it is
                // created after h becomes true.
                if (currentStep == Step.ENTRY) {
                    showStep(Step.ENTRY);
                }
            }
        });
    }

    public final void showStep(Step step) {
        currentStep = step;
        Fragment fragment;
        switch (step) {
            case SELF_CHECK:
                fragment = new ProctorSelfCheckFragment();
                break;
            case CONSENT:
                fragment = new ConsentFragment();
                break;
            case FACE:
                fragment = new FaceCaptureFragment();
                break;
            case EXAM:
                fragment = new ExamWebFragment();
                break;
            case FINISH:
                fragment = new FinalStepFragment();
                break;
            default:
                fragment = new ProctorEntryFragment();
                break;
        }
        // commitNow makes the fragment exist at once, so onStepEntered and currentStepFragment see
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_step_container, fragment).commitNow();
        if (fragment instanceof ProctorStepFragment) {
            ((ProctorStepFragment) fragment).onStepEntered();
        }
    }

    public final ProctorStepFragment currentStepFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fl_step_container);
        return f instanceof ProctorStepFragment ? (ProctorStepFragment) f : null;
    }

    public final void nextStep() {
        // After FINISH there is no next step, so nothing happens.
        if (currentStep.ordinal() + 1 < Step.values().length) {
            Step next = Step.values()[currentStep.ordinal() + 1];
            // EXAM is entered through enterExamMode, which sets up recording before it shows the
            // step.
            if (next == Step.EXAM) {
                enterExamMode();
            } else {
                showStep(next);
            }
        }
    }

    @Override
    public void onNextClick() {
        if (currentStep == Step.CONSENT) {
            // A second tap while a consent request is pending is ignored.
            if (consentSubmitting) {
                return;
            }
            consentSubmitting = true;
            ProctorStepFragment f = currentStepFragment();
            if (f != null) {
                // The button stays disabled until an answer arrives; onRequestFailed re-enables it
                // and shows the message.
                f.setPrimaryEnabled(false);
                f.setHint("");
            }
            JSONObject body = new JSONObject();
            try {
                body.put("session_id", sessionId);
                body.put("agree", 1);
            } catch (JSONException ignored) {
            }
            network.post("consent", body, new ExamShellCallback(this));
        } else if (currentStep == Step.FINISH) {
            // Stops any recording before the result is set and the shell closes.
            cleanUp();
            setResult(RESULT_OK);
            finish();
        } else {
            nextStep();
        }
    }

    @Override
    public void onBackClick() {
        // Only SELF_CHECK, CONSENT and FACE step back. ENTRY, EXAM and FINISH go to onBackPressed,
        // which exits or asks first.
        if (currentStep.ordinal() > 0 && currentStep != Step.EXAM && currentStep != Step.FINISH) {
            showStep(Step.values()[currentStep.ordinal() - 1]);
        } else {
            onBackPressed();
        }
    }

    /** 进入考试：开始本机自拍录像，加载考试页 */
    public final void enterExamMode() {
        try {
            // On failure session stays null, so no uploader or recorder is created, but the exam
            // step still opens.
            session = proctorSession = ProctorSession.openSession(this, sessionId, 2, 1);
        } catch (Exception e) {
            showMessage("录像目录创建失败");
        }
        // The uploader is created once per activity and shared by every later segment.
        if (session != null && chunkUploader == null) {
            chunkUploader = new ChunkUploader(2, network, session, new UploadCallback(this));
        }
        showStep(Step.EXAM);
        // 人脸核验的待命预览已随上一步停掉，前置摄像头改为分段录像
        if (session != null && recorder == null) {
            ProctorRecorder.RecordConfig config = new ProctorRecorder.RecordConfig();
            config.frontFacing = true;
            // Segments are written next to the session's manifest file.
            config.outputDir = session.manifestFile().getParentFile();
            recorder = new ProctorRecorder(new RecorderCallback(this));
            // No surface is passed, so this recording has no on-screen preview.
            recorder.start(this, null, config);
        }
    }

    /** 录像收尾已存下：把最后几段交给上传器 */
    public final void onRecordingFinalSaved() {
        if (chunkUploader != null) {
            chunkUploader.resume();
        }
    }

    public final void showError(String message) {
        showMessage(message);
    }

    /** 交卷后把结果显示在结束页 */
    public final void showResult(int score, boolean passed) {
        submittedScore = score;
        submittedPassed = passed;
        // handedIn stops runPendingAction from submitting again.
        handedIn = true;
        examEnded = true;
        // examEnded is set before cleanUp, so the recorder's onCompleted sees the exam as ended
        // and queues the final stop work.
        cleanUp();
        showStep(Step.FINISH);
    }

    public final void onSubmitStarted() {
        JSONObject body = new JSONObject();
        try {
            body.put("session_id", sessionId);
            body.put("score", submittedScore);
            body.put("passed", submittedPassed ? 1 : 0);
            body.put("switch_out", switchOutLog);
        } catch (JSONException ignored) {
        }
        network.post("submit", body, new NetworkService.SendCallback() {
            @Override
            public void onEvent(String event, String message) {
                submitting = false;
                // Falls back to a fixed failure text when the server sends none.
                showToast(message == null || message.isEmpty() ? "交卷失败，请重试" : message);
            }

            @Override
            public void onJsonResult(JSONObject obj) {
                submitting = false;
                // The server's score and pass flag win; the local values fill in when either is
                // missing.
                showResult(obj.optInt("score", submittedScore), obj.optBoolean("passed", submittedPassed));
            }
        });
    }

    public final boolean isPaused() {
        // A lost network counts as paused too.
        return paused || networkLost;
    }

    public final void onNavigationBlocked(Object url) {
        showToast("考试期间不能离开考试页面");
    }

    /** The exam key is refused: the exam ends, and the end dialog's button closes the shell. */
    public final void onKeyError(String message) {
        // Recording stops before the dialog shows; the dialog cannot be cancelled, so its button
        // is the only way on.
        cleanUp();
        new AlertDialog.Builder(this)
                .setMessage(message == null || message.isEmpty() ? "考试凭证已失效" : message)
                .setCancelable(false)
                .setPositiveButton("确定", new ExamFinishClickListener(new ExamEndHandler(this)))
                .show();
    }

    public final void onRequestSuccess() {
        nextStep();
    }

    public final void onRequestFailed(String message) {
        ProctorStepFragment f = currentStepFragment();
        if (f != null) {
            f.setPrimaryEnabled(true);
            f.setHint(message);
        }
    }

    public final void restartExam() {
        handedIn = examEnded = submitting = localSubmitted = false;
        showStep(Step.ENTRY);
    }

    public final void handleShellMessage(String message) {
        showMessage(message);
    }

    public final void handleBridgeMessage(String message) {
        // The page's "exit" message takes the same path as the back key.
        if ("exit".equals(message)) {
            onBackPressed();
        } else {
            showMessage(message);
        }
    }

    public final void runPendingAction() {
        // The field is cleared before the action runs, so the submit runs at most once.
        int action = pendingAction;
        pendingAction = 0;
        if (action != 0 && !handedIn) {
            onSubmitStarted();
        }
    }

    /** 把共用的自拍预览对齐到给定容器的位置和大小 */
    public final void alignSelfPreview(View container) {
        if (previewTextureView == null || container == null) {
            return;
        }
        // The margins are the container's window position minus that of the preview's parent.
        // Example: container at (40, 300) and parent at (0, 100) give margins 40 and 200.
        int[] at = new int[2];
        int[] root = new int[2];
        container.getLocationInWindow(at);
        ((View) previewTextureView.getParent()).getLocationInWindow(root);
        ViewGroup.LayoutParams lp = previewTextureView.getLayoutParams();
        lp.width = container.getWidth();
        lp.height = container.getHeight();
        // Only FrameLayout params take the margins; other kinds of params get only the size.
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).leftMargin = at[0] - root[0];
            ((FrameLayout.LayoutParams) lp).topMargin = at[1] - root[1];
        }
        previewTextureView.setLayoutParams(lp);
        previewTextureView.setVisibility(facePreviewActive ? View.VISIBLE : View.GONE);
    }

    public final void setFacePreviewActive(boolean active) {
        facePreviewActive = active;
        if (previewTextureView != null) {
            previewTextureView.setVisibility(active ? View.VISIBLE : View.GONE);
        }
        if (active) {
            startSelfPreview();
        } else {
            cleanUp();
        }
    }

    /** 前置摄像头待命预览（ProctorRecorder 的 previewOnly）进共用的 TextureView；预览面就绪后才能开 */
    public final void startSelfPreview() {
        // Does nothing while any recorder exists, so the preview never starts a second camera
        // user.
        if (recorder != null || previewTextureView == null) {
            return;
        }
        // Not ready yet: the listener retries once the surface exists, and only if the preview is
        // still wanted.
        if (!previewTextureView.isAvailable()) {
            previewTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if (facePreviewActive) {
                        startSelfPreview();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    cleanUp();
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            return;
        }
        ProctorRecorder.RecordConfig config = new ProctorRecorder.RecordConfig();
        // previewOnly shows the camera image without recording segments.
        config.previewOnly = true;
        config.frontFacing = true;
        recorder = new ProctorRecorder(new RecorderCallback(this));
        recorder.start(this, previewTextureView.getSurfaceTexture(), config);
    }

    public final void stopFacePreview() {
        setFacePreviewActive(false);
    }

    public final void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public final void showToast(String message) {
        showMessage(message);
    }

    public final void cleanUp() {
        if (recorder != null) {
            // The field is nulled so that startSelfPreview and enterExamMode can later create a
            // new recorder.
            recorder.stop();
            recorder = null;
        }
    }

    @Override
    public void onBackPressed() {
        // ENTRY and FINISH close at once; the other steps ask first.
        if (currentStep == Step.FINISH || currentStep == Step.ENTRY) {
            exiting = true;
            cleanUp();
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(currentStep == Step.EXAM ? "考试尚未交卷，确定退出吗？" : "确定退出考试吗？")
                .setPositiveButton("退出", (d, w) -> {
                    exiting = true;
                    cleanUp();
                    finish();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Undoes the increment made in onCreate.
        openCount--;
        cleanUp();
        // Posted upload and recorder callbacks are dropped, so none of them runs after the
        // activity is gone.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** 本机录像的录制回调：分段交给上传器 */
    public static final class RecorderCallback implements ProctorRecorder.RecorderListener {
        public final ExamShellActivity this$0;

        public RecorderCallback(ExamShellActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onPreviewStarted() {
            // A started preview clears the stopped flag that onFailed and onCompleted set.
            this$0.proctorRecordingStopped = false;
        }

        @Override
        public void onSegmentIndex(int index) {
        }

        @Override
        public void onSegmentReady(int index, File file, long recordStartMs, long recordEndMs) {
            ChunkUploader uploader = this$0.chunkUploader;
            if (uploader != null) {
                // The segment and its time range are handed to the main thread, using the callback
                // given to the uploader in enterExamMode.
                this$0.uiHandler.post(new ExamProgressUpdater((UploadCallback) uploader.callback, index, file, recordStartMs, recordEndMs));
            }
        }

        @Override
        public void onShortSegmentDropped(File file, int index) {
        }

        @Override
        public void onFailed(String reason) {
            this$0.proctorRecordingStopped = true;
            // The failure reason is passed to the main thread.
            this$0.uiHandler.post(new ActionRunnable2(0, this, reason));
        }

        @Override
        public void onCompleted() {
            this$0.proctorRecordingStopped = true;
            // Final stop work runs only when recording ends after the exam is over and a session
            // exists; finalizePending marks that it is queued.
            if (this$0.examEnded && this$0.session != null) {
                this$0.finalizePending = true;
                this$0.uiHandler.post(new RecordingStopTask(new RecorderListener(this$0), 0));
            }
        }
    }

    /** 录像停止后的收尾监听 */
    public static final class RecorderListener {
        public final ExamShellActivity outer;

        public RecorderListener(ExamShellActivity outer) {
            this.outer = outer;
        }
    }

    /** 分段上传的回调 */
    public static final class UploadCallback implements ChunkUploader.UploadCallback {
        public final ExamShellActivity activity;

        public UploadCallback(ExamShellActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            // All three upload outcomes clear isUploading.
            activity.isUploading = false;
        }

        @Override
        public void onError(int failures, String msg) {
            activity.isUploading = false;
            // The error text is shown on the main thread, because this callback may come from
            // another one.
            activity.uiHandler.post(() -> activity.showMessage(msg));
        }

        @Override
        public void onIdle() {
            activity.isUploading = false;
        }
    }

    /** 考试结束弹窗的处理者 */
    public static final class ExamEndHandler {
        public final ExamShellActivity activity;

        public ExamEndHandler(ExamShellActivity activity) {
            this.activity = activity;
        }
    }
}
