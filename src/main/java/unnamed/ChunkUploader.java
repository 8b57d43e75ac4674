/*
 * Uploads one camera's recorded segments. uploadChunk saves each segment into the session's list
 * through session.mutate and then calls resume. resume starts each ready segment that is not yet
 * confirmed, either by putting it to OSS and then reporting its URL, or by reporting at once if it
 * is already stored. inFlight holds the numbers of the segments under way, so no segment starts
 * twice. A server confirmation marks the segment acked, deletes its file and resets failures; a
 * failure frees the number for a later resume and passes the running failure count to the
 * callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 分段录像上传器：每段先记入会话清单，再传到 OSS，最后把地址报给监考服务端；
 * 服务端确认后该段才算上传完成，本地文件随即删除。
 */
public final class ChunkUploader {

    /**
     * Objects are stored in this bucket under a key made from the session id, the camera and the
     * segment number.
     */
    public static final String BUCKET = "proctor-segments";

    public interface UploadCallback {
        void onComplete();

        void onError(int failures, String msg);

        void onIdle();
    }

    /**
     * Camera index, used in the object key and sent as cam in each report.
     */
    public final int camera;
    public final NetworkService client;
    public final ProctorSession session;
    public final UploadCallback callback;
    public final OSSClient oss;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 正在上传的分段号 */
    public final HashSet<Integer> inFlight = new HashSet<>();
    /**
     * Failures since the last confirmation; report resets it to 0 and the callback receives the
     * new count.
     */
    public int failures;

    public ChunkUploader(int camera, NetworkService client, ProctorSession session, UploadCallback callback) {
        this.camera = camera;
        this.client = client;
        this.session = session;
        this.callback = callback;
        // The OSS client gets its credentials from the token provider rather than from fixed keys.
        this.oss = new OSSClient(session.context, "https://oss.example/",
                new OSSAuthCredentialsProvider("https://m.app.example/proctor/api/oss_token"), new ClientConfiguration());
    }

    /** 记下一段录好的文件并开始上传；durMs 为该段时长 */
    public void uploadChunk(int seq, File file, long startMs, long durMs, int attempt) {
        // If the segment list cannot be saved, the failure is counted and nothing is uploaded for
        // this segment.
        try {
            session.mutate(() -> {
                ProctorSession.Segment segment = session.getOrCreateSegment(seq);
                segment.file = file;
                segment.startMonoMs = startMs;
                segment.durMs = durMs;
                // The size is read when the segment is recorded, and that value is what report
                // later sends.
                segment.bytes = file.length();
                segment.ready = true;
            });
        } catch (IOException | RuntimeException e) {
            callback.onError(++failures, "录像清单保存失败");
            return;
        }
        resume();
    }

    public void scheduleFileCheck(int seq, File file, long startMs, long durMs, int attempt) {
        uploadChunk(seq, file, startMs, durMs, attempt);
    }

    /**
     * Synchronized like the other inFlight accesses, because the upload callbacks may run on other
     * threads.
     */
    public synchronized boolean hasPendingWork() {
        return !inFlight.isEmpty();
    }

    /** 传所有待传的分段；没有待传时告知空闲 */
    public void resume() {
        // Segments are taken from a snapshot and then filtered. A candidate is ready and not
        // acked, and it is either already in OSS or still has its local file.
        ArrayList<ProctorSession.Segment> segments = new ArrayList<>();
        for (Object o : session.snapshotSegments()) {
            ProctorSession.Segment s = (ProctorSession.Segment) o;
            if (s.ready && !s.acked && (s.ossUploaded || ProctorSession.hasFile(s))) {
                segments.add(s);
            }
        }
        boolean started = false;
        for (ProctorSession.Segment s : segments) {
            synchronized (this) {
                // add returns false when the segment number is already in flight, so a repeated
                // resume skips it.
                if (!inFlight.add(s.seq)) {
                    continue;
                }
            }
            started = true;
            // A segment already stored in OSS is only reported again, without a second upload.
            if (s.ossUploaded && s.url != null) {
                report(s.seq, s.url, s.bytes, s.durMs);
            } else {
                put(s);
            }
        }
        // onIdle fires only when this pass started nothing and no earlier upload is still in
        // flight.
        if (!started && !hasPendingWork()) {
            callback.onIdle();
        }
    }

    private void put(ProctorSession.Segment s) {
        // For example, session s1, camera 0 and segment 7 give s1_cam0_7.mp4.
        String key = session.sessionId + "_cam" + camera + "_" + s.seq + ".mp4";
        PutObjectRequest request = new PutObjectRequest(BUCKET, key, s.file.getAbsolutePath());
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                String url = "https://files.example/files/" + key;
                try {
                    // If saving the OSS state fails, the report still goes out; the segment simply
                    // is not marked as stored in OSS.
                    session.mutate(() -> {
                        ProctorSession.Segment seg = session.getOrCreateSegment(s.seq);
                        seg.ossUploaded = true;
                        seg.url = url;
                        seg.method = "oss";
                    });
                } catch (IOException | RuntimeException ignored) {
                }
                // The report is posted to the main looper because this callback runs on the SDK's
                // thread.
                mainHandler.post(() -> report(s.seq, url, s.bytes, s.durMs));
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                // The service error's message is used first, then the client error's, then a fixed
                // text.
                String msg = serviceException != null ? serviceException.getMessage()
                        : clientException != null ? clientException.getMessage() : "上传失败";
                failed(s.seq, msg);
            }
        });
    }

    /** 把已传到 OSS 的分段报给服务端 */
    private void report(int seq, String url, long bytes, long durMs) {
        JSONObject body = new JSONObject();
        try {
            body.put("session_id", session.sessionId);
            body.put("cam", camera);
            body.put("seq", seq);
            body.put("url", url);
            body.put("bytes", bytes);
            body.put("dur_ms", durMs);
        } catch (JSONException ignored) {
        }
        client.post("chunk", body, new NetworkService.SendCallback() {
            @Override
            public void onEvent(String event, String message) {
                // Any event from the service is treated as a failure of this segment.
                failed(seq, message);
            }

            @Override
            public void onJsonResult(JSONObject obj) {
                try {
                    // The segment is marked acked and its local file is deleted in one mutate, so
                    // the saved list and the disk change together.
                    session.mutate(() -> {
                        ProctorSession.Segment seg = session.getOrCreateSegment(seq);
                        seg.acked = true;
                        if (seg.file != null) {
                            seg.file.delete();
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    // The segment stays unconfirmed, so a later resume reports it again.
                    failed(seq, "录像清单保存失败");
                    return;
                }
                synchronized (ChunkUploader.this) {
                    inFlight.remove(seq);
                }
                failures = 0;
                callback.onComplete();
            }
        });
    }

    /**
     * Frees the segment number so that a later resume can retry it, then passes on the raised
     * failure count.
     */
    private void failed(int seq, String msg) {
        synchronized (this) {
            inFlight.remove(seq);
        }
        failures++;
        callback.onError(failures, msg);
    }
}
