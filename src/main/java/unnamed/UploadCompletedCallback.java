/*
 * Receives the outcome of an asynchronous OSS put started by uploadImage and passes it to an
 * optional upload listener. A success reports the object name and local path given at
 * construction, and a failure reports the object name. A null listener turns both outcomes into
 * no-ops.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.concurrent.ThreadPoolExecutor;

public final class UploadCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final GeiliApi.UploadListener uploadListener;
    public final String objectName;
    public final String fileName;

    /**
     * The path argument is stored in the field named fileName and handed back unchanged on
     * success.
     */
    public UploadCompletedCallback(GeiliApi.UploadListener uploadListener, String objectName, String filePath) {
        this.uploadListener = uploadListener;
        this.objectName = objectName;
        this.fileName = filePath;
    }

    /**
     * Reports success to the listener, if one is set, with the base name and the full path.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult ossResult) {
        ossResult.getETag();
        ossResult.getRequestId();
        if (uploadListener != null) {
            uploadListener.onUploadSuccess(objectName, fileName);
        }
    }

    /**
     * Reports failure to the listener, if one is set, whichever exception was set, after printing
     * the client exception's stack trace.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // 请求异常
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            String errorCode = serviceException.getErrorCode();
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(errorCode);
            TextUtils.isEmpty(serviceException.getRequestId());
            TextUtils.isEmpty(serviceException.getHostId());
            TextUtils.isEmpty(serviceException.getRawMessage());
        }
        if (uploadListener != null) {
            uploadListener.onUploadFailure(objectName);
        }
    }

}
