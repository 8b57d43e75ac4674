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
