/*
 * Marks the segment at segmentIndex as uploaded, stores the given offset and checksum and clears
 * lastError, but only when that segment is closed and ProctorSession.isComplete accepts it.
 * Otherwise it leaves the segment alone and passes a message to es.c.
 */
package unnamed;

public final class SegmentCompleteRunnable implements ProctorSession.Action {
    public final ProctorSession store;
    public final int segmentIndex;
    public final long offset;
    public final String checksum;

    @Override
    public final void run() {
        ProctorSession.Segment segment = this.store.getSegment(this.segmentIndex);
        if (segment.closed && ProctorSession.isComplete(segment)) {
            segment.uploaded = true;
            segment.offset = this.offset;
            segment.checksum = this.checksum;
            segment.lastError = null;
            return;
        }
        es.c("no complete segment for OSS");
    }

    public SegmentCompleteRunnable(ProctorSession proctorSession, int i, long j, String str) {
        this.store = proctorSession;
        this.segmentIndex = i;
        this.offset = j;
        this.checksum = str;
    }
}
