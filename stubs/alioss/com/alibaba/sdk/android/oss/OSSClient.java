// Stand-in for Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): stores each file on
// the backend stand-in (stubs/server, route /oss/put), which keeps it and serves it back. The
// endpoint the app names stands for it, reached through the app's ServerSetting like every URL the app calls.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltavan.android.full.user.publics.network.ServerSetting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each upload runs on a fixed pool sized by maxConcurrentRequest, posts the whole file to the
 * backend and takes etag and requestId from its JSON reply. The context and credentials provider
 * are ignored, and the endpoint is stored while the URL is built from a fixed host.
 */
public class OSSClient {

    private final String endpoint;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSAuthCredentialsProvider provider,
                     ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.conf = conf == null ? new ClientConfiguration() : conf;
        this.executor = Executors.newFixedThreadPool(Math.max(1, this.conf.maxConcurrentRequest));
    }

    /** Uploads on a worker thread; the callbacks run on that thread, as the SDK's do. */
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        executor.execute(() -> {
            ClientException clientException = null;
            ServiceException serviceException = null;
            // With maxErrorRetry 2 this makes up to three attempts; only IOExceptions are retried,
            // and a reply of 400 or above ends the loop at once.
            for (int attempt = 0; attempt <= conf.maxErrorRetry; attempt++) {
                try {
                    PutObjectResult result = put(request);
                    if (callback != null) {
                        callback.onSuccess(request, result);
                    }
                    return;
                } catch (ServiceException e) {
                    serviceException = e;
                    clientException = null;
                    break;
                } catch (IOException e) {
                    clientException = new ClientException(e.getMessage(), e);
                }
            }
            if (callback != null) {
                callback.onFailure(request, clientException, serviceException);
            }
        });
    }

    private PutObjectResult put(PutObjectRequest request) throws IOException, ServiceException {
        byte[] bytes = Files.readAllBytes(new File(request.getUploadFilePath()).toPath());
        URL url = new URL(ServerSetting.rewrite("https://oss.example"
                + "/oss/put?bucket=" + encode(request.getBucketName()) + "&key=" + encode(request.getObjectKey())));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(conf.connectionTimeout);
        connection.setReadTimeout(conf.socketTimeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(bytes.length);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        try (OutputStream out = connection.getOutputStream()) {
            int chunk = 64 * 1024;
            // Progress is reported after each 64 KiB chunk, so a 150 KiB file reports 64, 128 and
            // then 150 KiB of 150.
            for (int done = 0; done < bytes.length; done += chunk) {
                int length = Math.min(chunk, bytes.length - done);
                out.write(bytes, done, length);
                if (progress != null) {
                    progress.onProgress(request, done + length, bytes.length);
                }
            }
        }
        int status = connection.getResponseCode();
        String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
        if (status >= 400) {
            throw new ServiceException(status, body);
        }
        return new PutObjectResult(field(body, "etag"), field(body, "requestId"));
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }
}
