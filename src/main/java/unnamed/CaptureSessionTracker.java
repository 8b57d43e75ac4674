/*
 * Tracks camera capture sessions in three sets and reacts to CameraDevice state changes. On close,
 * disconnect or error, DeviceStateCallback first posts a notice to the executor with a snapshot of
 * the active and open sessions. It then clears every set under stateLock and closes the snapshot
 * outside the lock. All reads and writes of the sets go through stateLock, and getters return
 * copies.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CaptureSessionTracker {
    public final SessionExecutor executor;
    /**
     * Guards all three session sets, so readers get a consistent copy and never the live set.
     */
    public final Object stateLock = new Object();
    public final LinkedHashSet<SessionHandle> openSessions = new LinkedHashSet<>();
    /**
     * Nothing here adds to this set; closeAllSessions only clears it.
     */
    public final LinkedHashSet<SessionHandle> closingSessions = new LinkedHashSet<>();
    public final LinkedHashSet<SessionHandle> activeSessions = new LinkedHashSet<>();
    public final DeviceStateCallback stateCallback = new DeviceStateCallback();

    public final class DeviceStateCallback extends CameraDevice.StateCallback {
        @Override
        public final void onClosed(CameraDevice camera) {
            notifySessionsClosed();
            closeAllSessions();
        }

        @Override
        public final void onDisconnected(CameraDevice camera) {
            notifySessionsClosed();
            closeAllSessions();
        }

        @Override
        public final void onOpened(CameraDevice camera) {
        }

        /**
         * The snapshot is taken and the sets are cleared under the lock, but close() runs after
         * the lock is released. A session present in both the open and active sets appears twice
         * in the snapshot.
         */
        public final void closeAllSessions() {
            ArrayList arrayList;
            synchronized (CaptureSessionTracker.this.stateLock) {
                arrayList = CaptureSessionTracker.this.getAllSessions();
                CaptureSessionTracker.this.activeSessions.clear();
                CaptureSessionTracker.this.openSessions.clear();
                CaptureSessionTracker.this.closingSessions.clear();
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((SessionHandle) it.next()).close();
            }
        }

        /**
         * LinkedHashSet drops duplicates and keeps the active sessions ahead of the open ones; the
         * snapshot is handed to the runnable as it was when the lock was held.
         */
        public final void notifySessionsClosed() {
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            synchronized (CaptureSessionTracker.this.stateLock) {
                linkedHashSet.addAll(CaptureSessionTracker.this.activeSessions);
                linkedHashSet.addAll(CaptureSessionTracker.this.openSessions);
            }
            CaptureSessionTracker.this.executor.execute(new SessionsClosedRunnable(linkedHashSet, 1));
        }

        @Override
        public final void onError(CameraDevice camera, int i) {
            // The closed notice is posted first, then the error runnable with error code i. The
            // second snapshot must be taken before closeAllSessions clears the sets, or it would
            // be empty.
            notifySessionsClosed();
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            synchronized (CaptureSessionTracker.this.stateLock) {
                linkedHashSet.addAll(CaptureSessionTracker.this.activeSessions);
                linkedHashSet.addAll(CaptureSessionTracker.this.openSessions);
            }
            CaptureSessionTracker.this.executor.execute(new SessionErrorRunnable(linkedHashSet, i));
            closeAllSessions();
        }
    }

    public CaptureSessionTracker(SessionExecutor sessionExecutor) {
        this.executor = sessionExecutor;
    }

    public final ArrayList getOpenSessions() {
        ArrayList arrayList;
        synchronized (this.stateLock) {
            arrayList = new ArrayList(this.openSessions);
        }
        return arrayList;
    }

    public final ArrayList getActiveSessions() {
        ArrayList arrayList;
        synchronized (this.stateLock) {
            arrayList = new ArrayList(this.activeSessions);
        }
        return arrayList;
    }

    /**
     * The nested getters re-enter stateLock, which Java monitors allow. The result is open
     * sessions followed by active ones, with no de-duplication.
     */
    public final ArrayList getAllSessions() {
        ArrayList arrayList;
        synchronized (this.stateLock) {
            arrayList = new ArrayList();
            arrayList.addAll(getOpenSessions());
            arrayList.addAll(getActiveSessions());
        }
        return arrayList;
    }

    public final void addActiveSession(SessionHandle sessionHandle) {
        synchronized (this.stateLock) {
            this.activeSessions.add(sessionHandle);
        }
    }
}
