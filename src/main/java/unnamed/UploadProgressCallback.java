package unnamed;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Forwards OSS progress to the listener and tolerates a null listener.
 */
public final class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest> {
    public final GeiliApi.UploadListener uploadListener;

    public UploadProgressCallback(GeiliApi.UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        if (uploadListener != null) {
            uploadListener.onProgress(currentSize, totalSize);
        }
    }
}
