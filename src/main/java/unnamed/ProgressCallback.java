/*
 * Callback that receives progress as two long values on each update.
 */
package unnamed;

public interface ProgressCallback {
    void onProgress(long j, long j2);
}
