/*
 * Records front or back camera video with microphone audio into consecutive numbered MP4 segments
 * using Camera2 and MediaRecorder, or runs a preview with no recording. start picks a camera and
 * sizes, then opens the camera on a dedicated handler thread; CameraStateCallback then starts
 * either a preview session or the first segment. A segment ends when the recorder hits its
 * file-size limit or reports an error. The file then goes to the listener, or is dropped if under
 * 8 KiB, and the next index starts. A watchdog polls the file length and fails the run if it
 * stalls. stop flags shutdown and posts teardown to the same handler thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class ProctorRecorder {

    private static final String TAG = "ProctorRecorder";
    private static final long WATCHDOG_PERIOD_MS = 2000L;
    /**
     * The run fails once the file length stays unchanged past this limit; with 2 s polling, the
     * failure lands roughly 8 to 10 s after the last growth.
     */
    private static final long STALL_LIMIT_MS = 8000L;

    /**
     * Most callbacks arrive on the recorder's handler thread, but onFailed can also fire on the
     * thread that called start when opening the camera throws.
     */
    public interface RecorderListener {

        void onPreviewStarted();

        void onSegmentIndex(int index);

        /**
         * Both times are wall-clock milliseconds from System.currentTimeMillis, taken when the
         * recorder started and when the segment was stopped.
         */
        void onSegmentReady(int index, File file, long recordStartMs, long recordEndMs);

        /**
         * The segment file has already been deleted, or deletion was attempted, before this is
         * called; the index is still used up.
         */
        void onShortSegmentDropped(File file, int index);

        void onFailed(String reason);

        void onCompleted();
    }

    public static final class RecordConfig {

        public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        public int width = 1280;
        public int height = 720;
        public int frameRate = 10;
        public int videoBitrate = 700_000;
        public int audioBitrate = 48_000;
        /**
         * In degrees; it is added to the sensor orientation only when compensateRotation is set.
         */
        public int orientationHint = 0;
        public File outputDir;
        /**
         * Number of the first segment; it also becomes the five-digit suffix of the file name.
         */
        public int startIndex = 1;

        public boolean previewOnly;

        /**
         * When set, the front lens is chosen even if cameraFacing asks for the back camera.
         */
        public boolean frontFacing;

        public boolean compensateRotation;

        /**
         * Clamps "w" to 160..1920 and "h" to 120..1080, keeping the current value for a missing
         * key, then clears the low bit so both are even; e.g. w=1281 gives 1280, w=99 gives 160,
         * h=5000 gives 1080.
         */
        public final void applyJsonSize(@Nullable JSONObject obj) {
            if (obj == null) {
                return;
            }
            int maxW = Math.max(160, Math.min(1920, obj.optInt("w", width)));
            int maxH = Math.max(120, Math.min(1080, obj.optInt("h", height)));
            width = maxW & ~1;
            height = maxH & ~1;
        }
    }

    public final RecorderListener listener;

    /**
     * Single-use thread: start refuses to run unless it is still NEW, so a stopped recorder cannot
     * be restarted and a new instance is needed.
     */
    public final HandlerThread handlerThread = new HandlerThread("proctor-recorder");

    /**
     * Null until start runs; stop relies on this to tell that nothing was ever started.
     */
    public Handler backgroundHandler;

    public RecordConfig config;
    public int segmentIndex;
    /**
     * In degrees; set to 90 when the camera does not report it.
     */
    public int sensorOrientation;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public MediaRecorder mediaRecorder;
    public Surface previewSurface;
    public Surface recorderSurface;
    /**
     * File of the segment being recorded; the watchdog reads its length.
     */
    public File outputFile;
    public long recordStartTime;
    public Size previewSize;

    /**
     * Set true by start and false by fail; the watchdog chain ends when it is false.
     */
    public volatile boolean running;
    /**
     * True only while a segment's MediaRecorder is recording; every finishing path checks it, so a
     * segment is stopped once even if error and info callbacks are both queued.
     */
    public boolean active;
    public volatile boolean stopped;

    /**
     * -1 means no length observed yet for the current segment; it is reset at each rollover.
     */
    public long lastFileLength = -1;
    public long lastGrowthTime;
    public final SizeWatchdog sizeWatchdog = new SizeWatchdog();
    public final CameraStateCallback cameraStateCallback = new CameraStateCallback();

    public ProctorRecorder(RecorderListener listener) {
        this.listener = listener;
    }

    public final void logEvent(String event, String detail) {
        Log.i(TAG, event + ": " + detail);
    }

    /**
     * Files under 8 * 1024 = 8192 bytes are deleted and reported as dropped, e.g. a 5000 B tail;
     * larger ones are reported ready. A null or missing file produces no callback at all.
     */
    public final void onSegmentFinished(int index, File file, long startMs, long endMs) {
        if (file != null && file.exists()) {
            long len = file.length();
            if (len < 8 * 1024) {
                if (file.delete()) {
                    // Only the log depends on delete succeeding; the listener is told about the
                    // drop either way.
                    logEvent("drop_short", "丢弃过短尾段 " + file.getName() + " " + len + "B");
                }
                listener.onShortSegmentDropped(file, index);
            } else {
                listener.onSegmentReady(index, file, startMs, endMs);
            }
        }
    }

    /**
     * Always logs, but after stop it sends no callback. It releases nothing itself; clearing
     * running only ends the watchdog.
     */
    public final void fail(String reason) {
        Log.e(TAG, reason);
        if (stopped) {
            return;
        }
        running = false;
        listener.onFailed(reason);
    }

    @SuppressLint("MissingPermission")
    public final void start(AppCompatActivity activity, SurfaceTexture surfaceTexture, RecordConfig config) {
        // Only the first call proceeds; a second call or a call after stop is ignored.
        if (running || handlerThread.getState() != Thread.State.NEW) {
            return;
        }
        running = true;
        this.config = config;
        segmentIndex = config.startIndex;

        if (config.outputDir != null && !config.outputDir.exists()) {
            config.outputDir.mkdirs();
        }

        // The thread must be running before openCamera so camera callbacks have a looper to run
        // on.
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());

        String cameraId;
        try {
            CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);

            int lensFacing = config.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT || config.frontFacing
                    ? CameraCharacteristics.LENS_FACING_FRONT
                    : CameraCharacteristics.LENS_FACING_BACK;
            // Falls back to the first camera when no lens matches; an empty id list throws here
            // and ends in fail.
            cameraId = manager.getCameraIdList()[0];
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == lensFacing) {
                    cameraId = id;
                    break;
                }
            }

            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            Integer so = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = so != null ? so : 90;
            StreamConfigurationMap map = characteristics
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // The video size is chosen first and written back into config, so the recorder and the
            // preview matching both use the size the camera supports.
            Size videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder.class),
                    config.width, config.height);
            this.config.width = videoSize.getWidth();
            this.config.height = videoSize.getHeight();

            Size[] texSizes = map.getOutputSizes(SurfaceTexture.class);
            previewSize = choosePreviewSize(texSizes, this.config.width, this.config.height);
            // Without a SurfaceTexture, segments record with no preview, but preview-only mode
            // later fails for lack of a surface.
            if (surfaceTexture != null) {
                surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                previewSurface = new Surface(surfaceTexture);
            }

            logEvent("open", "cameraId=" + cameraId + " preview=" + previewSize
                    + " video=" + this.config.width + "x" + this.config.height
                    + " so=" + sensorOrientation);

            // Opening is asynchronous; the flow continues in CameraStateCallback.onOpened on the
            // handler thread.
            manager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
        } catch (Exception e) {
            // Runs on the caller's thread, so onFailed is delivered there.
            fail("打开相机失败: " + e.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    private void startSegment() {
        if (stopped || cameraDevice == null) {
            return;
        }
        try {
            outputFile = new File(config.outputDir,
                    String.format(Locale.US, "%s_%05d.mp4", "seg", segmentIndex));
            mediaRecorder = createMediaRecorder(outputFile);
            // The recorder must be prepared before getSurface can return its input surface.
            mediaRecorder.prepare();

            recorderSurface = mediaRecorder.getSurface();

            List<Surface> surfaces = new ArrayList<>();
            if (previewSurface != null) {
                surfaces.add(previewSurface);
            }
            surfaces.add(recorderSurface);

            // Creating a new session closes the previous one, so a rollover replaces the last
            // segment's session with one aimed at the new recorder surface.
            cameraDevice.createCaptureSession(surfaces,
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // stop or a camera loss may have happened while the session was being
                            // configured; if so, nothing is started.
                            if (stopped || cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                CaptureRequest.Builder builder = cameraDevice
                                        .createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                if (previewSurface != null) {
                                    builder.addTarget(previewSurface);
                                }
                                builder.addTarget(recorderSurface);
                                captureSession.setRepeatingRequest(builder.build(),
                                        null, backgroundHandler);
                                // The recorder starts only after frames are being sent to its
                                // surface.
                                mediaRecorder.start();
                                recordStartTime = System.currentTimeMillis();
                                active = true;
                                lastGrowthTime = SystemClock.elapsedRealtime();
                                // Removing any pending watchdog before posting keeps only one
                                // polling chain alive across rollovers.
                                backgroundHandler.removeCallbacks(sizeWatchdog);
                                backgroundHandler.postDelayed(sizeWatchdog, WATCHDOG_PERIOD_MS);
                                logEvent("start_segment",
                                        "index=" + segmentIndex + " 文件=" + outputFile.getName());
                                listener.onSegmentIndex(segmentIndex);
                            } catch (Exception e) {
                                // A recorder that was prepared but not started is released so it
                                // does not hold the microphone and file.
                                releaseRecorder();
                                fail("启动录制失败: " + e.getMessage());
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            releaseRecorder();
                            fail("录制会话配置失败");
                        }
                    }, backgroundHandler);
        } catch (Exception e) {
            releaseRecorder();
            fail("准备录制失败: " + e.getMessage());
        }
    }

    /**
     * Releases without stopping; it is used on failure paths and at shutdown for a recorder that
     * may never have started.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        recorderSurface = null;
    }

    /**
     * The setter order follows MediaRecorder's state machine: sources before output format, and
     * format before file, encoders and sizes; prepare is left to the caller.
     */
    public final MediaRecorder createMediaRecorder(@NonNull File outputFile) throws IOException {
        MediaRecorder recorder = new MediaRecorder();
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(outputFile.getAbsolutePath());
        recorder.setVideoEncodingBitRate(config.videoBitrate);
        recorder.setVideoFrameRate(config.frameRate);
        recorder.setVideoSize(config.width, config.height);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioEncodingBitRate(config.audioBitrate);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioChannels(1);
        // E.g. sensor 270 and hint 180 give (270 + 180) % 360 = 90 degrees.
        recorder.setOrientationHint(config.compensateRotation
                ? (sensorOrientation + config.orientationHint) % 360
                : config.orientationHint);
        // At about 2.7 MB the recorder reports MAX_FILESIZE_REACHED, which the info listener turns
        // into a segment rollover.
        recorder.setMaxFileSize(2700000L);
        // Both listeners post to the handler thread so rollover touches shared state on one
        // thread; the active check skips events for a segment that has already ended.
        recorder.setOnErrorListener((mr, what, extra) ->
                backgroundHandler.post(() -> {
                    if (active) {
                        logEvent("recorder_error", "what=" + what + " extra=" + extra + " → finish");
                        finishAndContinue();
                    }
                }));
        recorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED
                    || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                backgroundHandler.post(() -> {
                    if (active) {
                        finishAndContinue();
                    }
                });
            }
        });
        return recorder;
    }

    private void finishAndContinue() {
        if (active) {
            stopCurrentSegment(true);
        }
    }

    /**
     * Fields are copied first because startSegment overwrites them. Clearing active before
     * stopping makes any queued error or info event for this segment a no-op.
     */
    private void stopCurrentSegment(boolean restart) {
        int index = segmentIndex;
        File finishedFile = outputFile;
        long startMs = recordStartTime;
        long endMs = System.currentTimeMillis();
        active = false;

        try {
            if (mediaRecorder != null) {
                // stop can throw when the recorder received no usable data; the exception is only
                // logged, and the possibly tiny file is then dropped by the size check.
                mediaRecorder.stop();
            }
        } catch (Exception e) {
            Log.w(TAG, "结束录制异常: " + e.getMessage());
        }
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        recorderSurface = null;

        // The finished segment is delivered before the next one starts, so listener calls arrive
        // in index order.
        onSegmentFinished(index, finishedFile, startMs, endMs);

        // During shutdown the index is not advanced and no new segment starts.
        if (restart && !stopped) {
            segmentIndex++;
            lastFileLength = -1;
            startSegment();
        }
    }

    /**
     * Tries an exact match first, then the landscape size within 1920x1080 whose area is closest
     * to the video's. For 1280x720 (921600) with 1440x1080 and 960x720, the differences are 633600
     * and 230400, so 960x720 wins; ties keep the earlier entry.
     */
    public static Size choosePreviewSize(@Nullable Size[] choices, int videoWidth, int videoHeight) {
        if (choices == null || choices.length == 0) {
            return new Size(videoWidth, videoHeight);
        }
        for (Size size : choices) {
            if (size.getWidth() == videoWidth && size.getHeight() == videoHeight) {
                return size;
            }
        }
        Size best = null;
        for (Size size : choices) {
            if (size.getWidth() > 1920 || size.getHeight() > 1080) {
                continue;
            }
            if (size.getWidth() < size.getHeight()) {
                continue;
            }
            if (best == null || Math.abs(area(size) - (long) videoWidth * videoHeight)
                    < Math.abs(area(best) - (long) videoWidth * videoHeight)) {
                best = size;
            }
        }
        if (best != null) {
            return best;
        }
        // Second pass: portrait sizes within the limit are allowed when no landscape size fits.
        for (Size size : choices) {
            if (size.getWidth() > 1920 || size.getHeight() > 1080) {
                continue;
            }
            if (best == null || Math.abs(area(size) - (long) videoWidth * videoHeight)
                    < Math.abs(area(best) - (long) videoWidth * videoHeight)) {
                best = size;
            }
        }
        // Last resort is the first listed size, even beyond 1920x1080.
        return best != null ? best : choices[0];
    }

    /**
     * Like choosePreviewSize but with no portrait pass: when no landscape size within 1920x1080
     * exists, the first listed size is used whatever its shape. Missing choices keep the requested
     * size.
     */
    public static Size chooseVideoSize(@Nullable Size[] choices, int width, int height) {
        if (choices == null || choices.length == 0) {
            return new Size(width, height);
        }
        for (Size size : choices) {
            if (size.getWidth() == width && size.getHeight() == height) {
                return size;
            }
        }
        Size best = null;
        for (Size size : choices) {
            if (size.getWidth() > 1920 || size.getHeight() > 1080) {
                continue;
            }
            if (size.getWidth() < size.getHeight()) {
                continue;
            }
            if (best == null || Math.abs(area(size) - (long) width * height)
                    < Math.abs(area(best) - (long) width * height)) {
                best = size;
            }
        }
        return best != null ? best : choices[0];
    }

    public static long area(Size size) {
        // Computed in long so large dimensions cannot overflow int.
        return (long) size.getWidth() * size.getHeight();
    }

    private final class CameraStateCallback extends CameraDevice.StateCallback {

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // stop arrived before the open finished, so the device is closed at once and nothing
            // starts.
            if (stopped) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            if (config.previewOnly) {
                createPreviewSession();
            } else {
                startSegment();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // The device is closed and cleared in every case, but fail is reported only when the
            // loss was not part of shutdown.
            camera.close();
            cameraDevice = null;
            if (!stopped) {
                fail("相机被占用或断开");
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
            if (!stopped) {
                fail("相机错误 code=" + error);
            }
        }
    }

    /**
     * Streams only to the preview surface: no recorder is created and the watchdog is never posted
     * in this mode.
     */
    public final void createPreviewSession() {

        try {
            List<Surface> surfaces = new ArrayList<>();
            if (previewSurface == null) {
                fail("待命预览缺预览面");
                return;
            }
            surfaces.add(previewSurface);

            cameraDevice.createCaptureSession(surfaces,
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            if (stopped || cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                CaptureRequest.Builder builder = cameraDevice
                                        .createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                builder.addTarget(previewSurface);
                                captureSession.setRepeatingRequest(builder.build(),
                                        null, backgroundHandler);
                                logEvent("start_preview", "待命预览已起");
                                listener.onPreviewStarted();
                            } catch (Exception e) {
                                fail("启动预览失败: " + e.getMessage());
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            fail("预览会话配置失败");
                        }
                    }, backgroundHandler);
        } catch (Exception e) {
            fail("准备预览失败: " + e.getMessage());
        }
    }

    /**
     * Runs every 2 s on the handler thread, comparing the current file length with the last one
     * seen.
     */
    private final class SizeWatchdog implements Runnable {

        @Override
        public void run() {
            if (!running) {
                return;
            }
            File target = outputFile;
            long length = target == null ? -1 : target.length();
            long nowMs = SystemClock.elapsedRealtime();
            if (length != lastFileLength) {
                // Only a positive length refreshes the growth time; going from -1 to 0 records the
                // new length but leaves the timer running.
                if (length > 0) {
                    lastGrowthTime = nowMs;
                }
                lastFileLength = length;
            } else if (nowMs - lastGrowthTime > STALL_LIMIT_MS) {
                fail("录像文件 " + (STALL_LIMIT_MS / 1000) + " 秒未增长，编码器已停止");
                return;
            }
            // Reschedules itself, so the chain ends only when running is false or a stall is
            // reported.
            backgroundHandler.postDelayed(this, WATCHDOG_PERIOD_MS);
        }
    }

    /**
     * Idempotent. If start never created the handler, it returns after setting the flag and
     * onCompleted is never sent.
     */
    public final void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        Handler handler = backgroundHandler;
        if (handler == null) {
            return;
        }
        // Posting the teardown makes it run after work already queued on the handler thread, so it
        // never overlaps a rollover.
        handler.post(() -> {

            if (active) {
                // The active segment is finished without restart, so its file is still delivered
                // or dropped before onCompleted.
                stopCurrentSegment(false);
            }
            // Covers a recorder that was prepared but never started, e.g. while its session was
            // still configuring.
            releaseRecorder();
            try {
                if (captureSession != null) {
                    captureSession.stopRepeating();
                    captureSession.close();
                }
            } catch (Exception ignored) {
            }
            captureSession = null;
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (previewSurface != null) {
                previewSurface.release();
                previewSurface = null;
            }
            listener.onCompleted();
            // quitSafely still runs messages already due but discards delayed ones such as a
            // pending watchdog check.
            handlerThread.quitSafely();
        });
    }

}
