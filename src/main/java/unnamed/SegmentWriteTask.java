/*
 * Fills one recorded segment of a ProctorSession with its file, start time, duration and size and
 * marks it ready, unless that segment has already been acknowledged.
 */
package unnamed;

import android.util.Log;

import java.io.File;

public final class SegmentWriteTask implements ProctorSession.Action {
    public final ProctorSession owner;
    public final int segmentIndex;
    public final File file;
    public final long startOffset;
    public final long endOffset;

    public SegmentWriteTask(ProctorSession owner, int segmentIndex, File file,
                     long startOffset,
                     long endOffset) {
        this.owner = owner;
        this.segmentIndex   = segmentIndex;
        this.file           = file;
        this.startOffset    = startOffset;
        this.endOffset      = endOffset;
    }

    @Override
    public void run() {
        ProctorSession.Segment seg = owner.getOrCreateSegment(segmentIndex);
        // Acknowledged segments are left untouched.
        if (seg.acked) {
            Log.w("ProctorSession", "acked segment cannot be replaced");
            return;
        }

        // 覆盖文件/时间等字段
        seg.file      = file;
        seg.startMonoMs   = startOffset;
        // Offsets 2000 and 5000 give a duration of 3000.
        seg.durMs     = endOffset - startOffset;
        // The size is read from the file when the task runs.
        seg.bytes     = file.length();
        seg.ready     = true;
        seg.dropped   = false;

        // Never moves backward: writing segment 4 makes it at least 5.
        owner.nextSeqStart = Math.max(owner.nextSeqStart, segmentIndex + 1);
    }
}
