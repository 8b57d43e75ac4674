/*
 * Runnable that does one of two jobs chosen by taskType. With 0, it passes the service, URL and
 * map to BeaconTrackService.a. With any other value, it downloads the URL, saves the body as an
 * image through the ImageDownloader, and posts the outcome to that downloader's handler. target
 * and argument are untyped and cast according to taskType, so a mismatched pair fails with
 * ClassCastException.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity$DownloadListener;
import com.tencent.qcloud.track.service.BeaconTrackService;

import java.io.IOException;
import java.util.Map;

public final class TrackOrImageDownloadTask implements Runnable {
    public final Object target;
    public final String url;
    public final Object argument;
    public final int taskType;

    public TrackOrImageDownloadTask(Object target, String url, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.url = url;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only 0 selects the report; 1, 7 or any other value selects the download.
        switch (taskType) {
            case 0: { // track report via BeaconTrackService
                BeaconTrackService service = (BeaconTrackService) target;
                com.tencent.qcloud.track.service.BeaconTrackService.a(service, url, (Map) argument);
                break;
            }
            default: { // image download
                ImageDownloader downloader = (ImageDownloader) target;
                PreviewActivity$DownloadListener activity = (PreviewActivity$DownloadListener) argument;
                // Every outcome of the download, success or failure, is posted through this
                // handler rather than delivered on the running thread.
                Handler handler = downloader.handler;
                try {
                    HttpRequest.Builder builder = new HttpRequest.Builder();
                    builder.url(url);
                    HttpRequest request = new HttpRequest(builder);
                    HttpClient client = ImageDownloader.httpClient;
                    HttpCallExecutor httpCallExecutor = new HttpCallExecutor(client, request);
                    HttpResponse response = httpCallExecutor.execute();
                    try {
                        // A non-success response, such as code 404, becomes an IOException
                        // carrying that code. The outer catch logs it and posts HintUpdateTask2.
                        if (!response.successful) {
                            throw new IOException("HTTP错误代码: " + response.code);
                        } else {
                            HttpResponseBody body = response.body;
                            // A missing body is treated like an HTTP failure and takes the same
                            // error path.
                            if (body == null) {
                                throw new IOException("响应体为空");
                            } else {
                                String header = HttpResponse.header(response, "Content-Type");
                                // The MIME type passed to saveImage is derived from the
                                // Content-Type header together with the URL.
                                String mimeType = ImageDownloader.resolveMimeType(header, url);
                                long contentLength = body.contentLength();
                                Uri uri = downloader.saveImage(body, mimeType, contentLength, activity);
                                // saveImage returning null is reported with ActivityTaskRunnable
                                // instead of the success task, without any exception.
                                if (uri != null) {
                                    ImageSuccessTask task = new ImageSuccessTask(activity, uri);
                                    handler.post(task);
                                } else {
                                    ActivityTaskRunnable errorTask = new ActivityTaskRunnable(activity, 1);
                                    handler.post(errorTask);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // The response is closed before rethrowing, and a failure while closing is
                        // kept as a suppressed exception instead of hiding the first.
                        try {
                            response.close();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                        throw e;
                    }
                    // On the normal path the response is closed here, once the outcome has been
                    // posted.
                    response.close();
                } catch (Exception e) {
                    // This also catches failures from execute itself. An Error rethrown from the
                    // inner block is not an Exception, so it escapes run after the response is
                    // closed.
                    Log.e("ImageDownloader", "下载图片失败", e);
                    HintUpdateTask2 errorTask = new HintUpdateTask2(0, activity, e);
                    handler.post(errorTask);
                }
            }
        }
    }
}
