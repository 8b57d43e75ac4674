/*
 * Runnable that records a finished recording segment on the proctor activity. It raises
 * maxSegmentIndex to at least this segment's index and, when a chunk uploader exists, asks it to
 * upload the file span from start to end.
 */
package unnamed;

import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;
import com.peltavan.android.full.user.proctor.ui.ProctorRecorderCallback;

import java.io.File;

public final class ProctorProgressTask implements Runnable {
    public final ProctorRecorderCallback callback;
    public final int index;
    public final File file;
    public final long start;
    public final long end;

    public ProctorProgressTask(ProctorRecorderCallback callback, int index, File file, long start, long end) {
        this.callback = callback;
        this.index = index;
        this.file = file;
        this.start = start;
        this.end = end;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProctorModeActivity proctorModeActivity = this.callback.activity;
        // Math.max keeps the highest index even when segments report out of order: 5 followed by 3
        // leaves 5.
        proctorModeActivity.maxSegmentIndex = Math.max(proctorModeActivity.maxSegmentIndex, this.index);
        ChunkUploader chunkUploader = proctorModeActivity.chunkUploader;
        if (chunkUploader != null) {
            // The length is end minus start. For example, start 1000 and end 4096 pass a length of
            // 3096.
            chunkUploader.uploadChunk(this.index, this.file, this.start, this.end - this.start, 0);
        }
    }
}
