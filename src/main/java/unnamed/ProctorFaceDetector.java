/*
 * Keeps face-detection state for a proctoring screen plus a live copy of the latest three-axis
 * sensor reading. The constructor registers a sensor listener that stores each reading.
 * detectFaces runs the platform FaceDetector on a bitmap, reusing the detector while the bitmap
 * size stays the same. reset clears per-session counters, caches and the detector. Fields are
 * plain with no locking, except the volatile running flag and sensorValues, which the sensor
 * callback writes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.FaceDetector;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProctorFaceDetector {
    public final DispatchingListener listener;
    public int resetCount;
    public final Sensor sensor;
    public final SensorEventListener sensorListener;
    public final SensorManager sensorManager;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LinkedHashSet<String> pendingItems = new LinkedHashSet<>();
    public final HashMap cache = new HashMap<>();
    public long lastTime;
    public boolean detecting;
    public int faceFrames;
    public volatile boolean running;
    public String lastMessage;
    public int count;
    public boolean warned;
    public String currentSession;

    /**
     * Immutable bundle of one detection result: the face list, a count, a size and a validity
     * flag.
     */
    public static final class FaceResult {
        public final int faceCount;
        public final ArrayList faces;
        public final int size;
        public final boolean valid;

        public FaceResult(ArrayList faces, int faceCount, int size, boolean valid) {
            this.faces = faces;
            this.faceCount = faceCount;
            this.size = size;
            this.valid = valid;
        }
    }

    public ProctorFaceDetector(ProctorModeActivity proctorModeActivity, DispatchingListener dispatchingListener) {
        this.listener = dispatchingListener;
        // Without a SensorManager, or without a default sensor of type 1, sensor stays null and no
        // listener is registered, so sensorValues stays null.
        SensorManager sensorManager = (SensorManager) proctorModeActivity.getApplicationContext().getSystemService("sensor");
        this.sensorManager = sensorManager;
        Sensor defaultSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(1);
        this.sensor = defaultSensor;
        SensorEventListener sensorEventListener = new SensorEventListener() {
            @Override
            public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public final void onSensorChanged(SensorEvent sensorEvent) {
                // Only type 1 events with at least three values are kept; a fresh array is
                // assigned to the volatile field, so a reader never sees a half-updated triple.
                if (sensorEvent.sensor.getType() == 1) {
                    float[] values = sensorEvent.values;
                    if (values.length >= 3) {
                        sensorValues = new float[]{values[0], values[1], values[2]};
                    }
                }
            }
        };
        this.sensorListener = sensorEventListener;
        if (defaultSensor != null) {
            sensorManager.registerListener(sensorEventListener, defaultSensor, 3);
        }
    }

    /**
     * Returns the faces found, an empty list when there are none, or null when anything throws, so
     * callers must tell null apart from empty.
     */
    public final ArrayList detectFaces(Bitmap bitmap) {
        try {
            // The detector is built for one bitmap size and reused: a 640x480 bitmap after another
            // 640x480 one reuses it, while a 480x640 one rebuilds it. Detection asks for at most
            // one face, so the array has one slot.
            if (this.faceDetector == null || this.lastWidth != bitmap.getWidth() || this.lastHeight != bitmap.getHeight()) {
                this.faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
                this.lastWidth = bitmap.getWidth();
                this.lastHeight = bitmap.getHeight();
            }
            FaceDetector.Face[] faces = new FaceDetector.Face[1];
            int found = this.faceDetector.findFaces(bitmap, faces);
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < found; i++) {
                FaceDetector.Face face = faces[i];
                // Null slots are skipped, so the list holds only faces that were actually filled
                // in.
                if (face != null) {
                    list.add(face);
                }
            }
            return list;
        } catch (Throwable th) {
            Log.w("ProctorSetup", "FaceDetector failed: " + th);
            return null;
        }
    }

    /**
     * Clears per-session state and bumps resetCount. The sensor registration, running, frameCount,
     * sensorValues, lastWidth and lastHeight are left alone, but nulling faceDetector forces the
     * next detectFaces to build a new one.
     */
    public final void reset() {
        this.resetCount++;
        this.detecting = false;
        this.lastTime = 0L;
        this.faceFrames = 0;
        this.faceDetector = null;
        this.pendingItems.clear();
        this.cache.clear();
        this.faceCount = 0;
        this.lastMessage = null;
        this.currentSession = null;
        this.count = 0;
        this.warned = false;
    }

    public FaceDetector faceDetector;
    public int lastWidth;
    public int lastHeight;
    public volatile float[] sensorValues;
    public int frameCount;
    public int faceCount;
}
