/*
 * Resets an upload segment that is not yet acked so it can be sent again. It clears the uploaded
 * flag, hash and error, and re-reads the size from its file when one exists. An acked segment is
 * left untouched, and only a warning is logged.
 */
package unnamed;

import android.util.Log;

public final class SegmentRetransmitTask implements ProctorSession.Action {
    public final ProctorSession buffer;
    public final int segmentIndex;

    public SegmentRetransmitTask(ProctorSession proctorSession, int i) {
        this.buffer = proctorSession;
        this.segmentIndex = i;
    }

    @Override
    public final void run() {
        ProctorSession.Segment segment = this.buffer.getSegment(this.segmentIndex);
        if (!segment.acked) {
            segment.ossUploaded = false;
            segment.sha256 = null;
            segment.error = null;
            if (ProctorSession.hasFile(segment)) {
                segment.bytes = segment.file.length();
            }
            return;
        }
        Log.w("ProctorSession", "acked segment cannot be re-uploaded");
    }
}
