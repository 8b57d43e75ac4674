/*
 * Resets one upload segment so its ACK step runs again, but only after the OSS upload; a segment
 * without that state is left unchanged and a warning is logged.
 */
package unnamed;

import android.util.Log;

public final class AckRetryTask implements ProctorSession.Action {
    public final ProctorSession session;
    public final int index;

    public AckRetryTask(ProctorSession uploadSession, int index) {
        this.session = uploadSession;
        this.index = index;
    }

    @Override // unnamed.ProctorSession.Action
    public final void run() {
        ProctorSession.Segment segment = this.session.getSegment(this.index);
        // Clearing acked, url and method together drops the old ACK target.
        if (segment.ossUploaded) {
            segment.acked = false;
            segment.url = null;
            segment.method = null;
            return;
        }
        Log.w("ProctorSession", "OSS state is required for ACK retry");
    }
}
