/*
 * Listener shared by every upload in a batch. Completion is tracked through state shared with the
 * caller: a path list, a one-element pending counter and a one-element failure flag. A success
 * appends its path and a failure sets the flag, and both decrement the counter. Whichever callback
 * brings the counter to zero reports the batch to handleUploadComplete. Progress is ignored.
 */
package unnamed;

import java.util.ArrayList;

public final class MultiFileCallback implements GeiliApi.UploadListener {
    public final ProfileUploadViewModel host;
    public final ArrayList paths;
    public final int[] pending;
    public final ArrayList results;
    public final boolean[] failed;

    public MultiFileCallback(ProfileUploadViewModel host, ArrayList paths, int[] pending, ArrayList results, boolean[] failed) {
        this.host = host;
        this.paths = paths;
        this.pending = pending;
        this.results = results;
        this.failed = failed;
    }

    @Override
    public final void onUploadSuccess(String uploadedPath, String sourcePath) {
        // Locking on the shared path list keeps the append, decrement and zero check atomic with
        // respect to other callbacks that hold the same list.
        synchronized (this.paths) {
            this.paths.add(uploadedPath);
            int[] counter = this.pending;
            // For example, with pending at 3, the third callback to arrive decrements it to 0 and
            // is the one that reports completion.
            int remaining = --counter[0];
            if (remaining == 0) {
                // Passes the failure flag, which is true if any earlier upload in the batch
                // failed.
                ProfileUploadViewModel.handleUploadComplete(this.host, this.paths, this.results, this.failed[0]);
            }
        }
    }

    @Override
    public final void onUploadFailure(String sourcePath) {
        synchronized (this.paths) {
            this.failed[0] = true;
            int[] counter = this.pending;
            int remaining = --counter[0];
            if (remaining == 0) {
                // This callback itself failed, so the batch is reported as failed regardless of
                // earlier successes.
                ProfileUploadViewModel.handleUploadComplete(this.host, this.paths, this.results, true);
            }
        }
    }

    @Override
    public final void onProgress(long bytesRead, long totalBytes) {
    }
}
