package com.peltavan.android.full.user;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The phone's video encoder, for the start command (a device is not rebuilt): while it records it
 * writes its output file at the set bit rates (plain filler bytes, no real video), and when the
 * file reaches the set maximum size it stops there and tells the app's info listener
 * (MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED), as a phone's recorder does.
 */
@Implements(MediaRecorder.class)
public class PhoneRecorder extends ShadowMediaRecorder {

    private final Handler clock = new Handler(Looper.getMainLooper());
    private long startedAt;
    private boolean full;
    @org.robolectric.annotation.RealObject
    private MediaRecorder recorder;

    /** The phone's front camera (1280x720 and 640x480 outputs), whose video this encoder writes. */
    public static void installFrontCamera(android.content.Context context) {
        android.hardware.camera2.CameraCharacteristics front = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
        org.robolectric.shadows.ShadowCameraCharacteristics camera = org.robolectric.shadow.api.Shadow.extract(front);
        camera.set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT);
        camera.set(android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION, 270);
        camera.set(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder()
                        .addOutputSize(new android.util.Size(1280, 720)).addOutputSize(new android.util.Size(640, 480)).build());
        org.robolectric.shadows.ShadowCameraManager cameras = org.robolectric.shadow.api.Shadow.extract(
                context.getSystemService(android.content.Context.CAMERA_SERVICE));
        cameras.addCamera("1", front);
    }

    private long bytesPerSecond() {
        return Math.max(1, (getVideoEncodingBitRate() + getAudioEncodingBitRate()) / 8L);
    }

    @Implementation
    protected void setOrientationHint(int degrees) {
    }

    @Override
    @Implementation
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
        full = false;
        clock.postDelayed(growing, 1000);
        if (getMaxFileSize() > 0) {
            clock.postDelayed(() -> {
                if (getState() == STATE_RECORDING && !full) {
                    full = true;
                    write(getMaxFileSize());
                    if (getInfoListener() != null) {
                        getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED, 0);
                    }
                }
            }, getMaxFileSize() * 1000L / bytesPerSecond());
        }
    }

    /** Each second of recording the file grows by what the encoder wrote in it. */
    private final Runnable growing = new Runnable() {
        @Override
        public void run() {
            if (getState() == STATE_RECORDING && !full) {
                write((SystemClock.uptimeMillis() - startedAt) * bytesPerSecond() / 1000L);
                clock.postDelayed(this, 1000);
            }
        }
    };

    @Override
    @Implementation
    protected void stop() {
        if (getState() == STATE_RECORDING && !full) {
            write(Math.max(1024, (SystemClock.uptimeMillis() - startedAt) * bytesPerSecond() / 1000L));
        }
        super.stop();
    }

    private void write(long size) {
        if (getOutputPath() == null) {
            return;
        }
        try (RandomAccessFile file = new RandomAccessFile(getOutputPath(), "rw")) {
            file.setLength(size);
        } catch (IOException e) {
            // no room or no folder: nothing is written
        }
    }
}
