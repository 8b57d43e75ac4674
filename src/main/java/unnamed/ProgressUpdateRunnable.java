package unnamed;

/**
 * Shows an attachment's stored upload progress: kind 0 marks it uploading and refreshes the
 * activity's material list.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ProgressUpdateRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        UploadProgressCallback callback = (UploadProgressCallback) this.first;
        UploadAttachment attachment = (UploadAttachment) this.second;
        attachment.uploadState = 1;
        callback.activity.refreshMaterialList();
    }
}
