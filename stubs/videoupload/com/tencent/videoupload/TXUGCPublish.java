// Stand-in for Tencent's short-video upload (com.tencent.videoupload): sends the video file and its
// cover to the backend stand-in's upload route with the signature that getvodsign issued, and
// hands back the URLs under which the server serves them. Results come on the main thread.
package com.tencent.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.peltavan.android.full.user.publics.network.ServerSetting;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public class TXUGCPublish {

    /** The host of the upload service; like every *.example host, ServerSetting points it at app.server. */
    public static final String UPLOAD_URL = "https://vod.example/vod/upload";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String customKey;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean publishing;

    public TXUGCPublish(Context context, String customKey) {
        this.context = context;
        this.customKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** 0 when the upload started; otherwise the reason it could not start. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || TextUtils.isEmpty(param.signature)) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_SIGNATURE_EMPTY;
        }
        if (TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).isFile()) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_FILE_NOT_EXIST;
        }
        if (publishing) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
        }
        publishing = true;
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            try {
                File video = new File(param.videoPath);
                JSONObject videoAnswer = upload(param.signature, video, param.fileName);
                result.videoId = videoAnswer.optString("fileId");
                result.videoURL = videoAnswer.optString("url");
                long total = video.length();
                // Progress is reported only once, as the whole file, after the video is sent and
                // before the cover; the library's uploader reports progress as the upload goes.
                post(() -> listener.onPublishProgress(total, total));
                if (!TextUtils.isEmpty(param.coverPath) && new File(param.coverPath).isFile()) {
                    result.coverURL = upload(param.signature, new File(param.coverPath), null).optString("url");
                }
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                result.descMsg = "";
            } catch (IOException | RuntimeException e) {
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
                result.descMsg = String.valueOf(e.getMessage());
            }
            publishing = false;
            post(() -> listener.onPublishComplete(result));
        }).start();
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    private void post(Runnable runnable) {
        handler.post(() -> {
            if (listener != null) {
                runnable.run();
            }
        });
    }

    private JSONObject upload(String signature, File file, String name) throws IOException {
        String fileName = TextUtils.isEmpty(name) ? file.getName() : name;
        String query = "?signature=" + URLEncoder.encode(signature, "UTF-8")
                + "&name=" + URLEncoder.encode(fileName, "UTF-8")
                + "&key=" + URLEncoder.encode(customKey == null ? "" : customKey, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.rewrite(UPLOAD_URL + query)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = connection.getOutputStream()) {
            Files.copy(file.toPath(), out);
        }
        String text;
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            text = buffer.toString("UTF-8");
        }
        try {
            JSONObject answer = new JSONObject(text);
            if (answer.optInt("code", 0) != 1) {
                throw new IOException(answer.optString("msg"));
            }
            return answer.getJSONObject("data");
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
