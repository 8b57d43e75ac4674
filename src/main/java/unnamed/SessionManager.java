/*
 * On the main thread, reloads proctor sessions that still have pending work and drives each one
 * until it is uploaded, submitted and finished. start builds one RecordingSession per pending
 * session. Each session pairs a NetworkService with a ChunkUploader. A session's cycle is
 * reportStatus, whose success handler runs applyScore or drive, while failures go to
 * scheduleRetry. That method re-posts work to the main handler with a growing delay or releases
 * the session after five attempts. The started flag and the activeSessions set are shared under
 * the SessionManager class lock. release removes a session and clears started once the set is
 * empty, so a later start can load again.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionManager {
    /**
     * All delayed retries and status runnables run on this main-looper handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sessions that have not yet been released; read and written only under the SessionManager
     * class lock.
     */
    public static final HashSet<RecordingSession> activeSessions = new HashSet<>();
    /**
     * Set while a start is running or sessions are live. It is cleared if loading throws, if
     * nothing is pending, or when the last session is released.
     */
    public static boolean started = false;

    public static void start(Context context) {
        // Calls from other threads hand a TaskRunner to the main handler and return without
        // loading anything.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new TaskRunner(context, 1));
            return;
        }
        // The check-and-set under the class lock means repeated or overlapping calls load pending
        // sessions only once while started stays true.
        synchronized (SessionManager.class) {
            if (started) {
                return;
            }
            started = true;
        }
        Context applicationContext = context.getApplicationContext();
        ArrayList<RecordingSession> arrayList = new ArrayList<>();
        ArrayList pendingSessions;
        try {
            pendingSessions = ProctorSession.loadPendingSessions(applicationContext);
        } catch (Throwable th) {
            // Any Throwable from loading resets started, so a later start call can try again.
            synchronized (SessionManager.class) {
                started = false;
                return;
            }
        }
        int pendingCount = pendingSessions.size();
        for (int i = 0; i < pendingCount; i++) {
            ProctorSession next = (ProctorSession) pendingSessions.get(i);
            if (next.hasPendingWork()) {
                arrayList.add(new RecordingSession(applicationContext, next));
            }
        }
        synchronized (SessionManager.class) {
            // With nothing to resume, started is cleared straight away, since no release call will
            // come to clear it.
            if (arrayList.isEmpty()) {
                started = false;
            }
            activeSessions.addAll(arrayList);
        }
        int sessionCount = arrayList.size();
        for (int i = 0; i < sessionCount; i++) {
            RecordingSession recordingSession = arrayList.get(i);
            // A session without a stored key is released at once. Otherwise the key is set on the
            // client before the first status report, and the uploader is resumed afterwards.
            String loadKey = recordingSession.recorder.loadKey();
            if (loadKey != null && !loadKey.isEmpty()) {
                recordingSession.client.setKey(loadKey);
                recordingSession.reportStatus();
                recordingSession.controller.resume();
                continue;
            }
            recordingSession.release();
        }
    }

    /**
     * One pending proctor session with its own network client and chunk uploader. The closed,
     * scoring and submitting flags keep finished or in-flight steps from starting again.
     */
    public static final class RecordingSession {
        public final Context context;
        public final ChunkUploader controller;
        public boolean closed;
        public final ProctorSession recorder;
        /**
         * Counts scheduled retries for this session; scheduleRetry releases the session when it
         * reaches 5.
         */
        public int retryCount;
        public boolean scoring;
        public boolean submitting;
        public final NetworkService client = new NetworkService();

        public RecordingSession(Context context, final ProctorSession recorder) {
            this.context = context;
            this.recorder = recorder;
            this.client.errorCallback = new ErrorCallbackAdapter(this, 4);
            // Uploader completion and idle both post a StatusRunnable to the main handler, and an
            // upload error schedules a retry.
            this.controller = new ChunkUploader(recorder.camera, this.client, recorder, new ChunkUploader.UploadCallback() {
                @Override
                public void onComplete() {
                    SessionManager.mainHandler.post(new StatusRunnable(RecordingSession.this, 1));
                }

                @Override
                public void onError(int code, String message) {
                    RecordingSession.this.scheduleRetry();
                }

                @Override
                public void onIdle() {
                    SessionManager.mainHandler.post(new StatusRunnable(RecordingSession.this, 1));
                }
            });
        }

        /**
         * A failure to mark the auth invalid is ignored, so the session is always released.
         */
        public final void abort() {
            try {
                this.recorder.markAuthInvalid();
            } catch (IOException unused) {
            }
            release();
        }

        public static void applyScore(RecordingSession session) {
            JSONObject copySubmitRequestBody;
            // A score request already in flight, or a closed session, makes this a no-op.
            if (session.scoring || session.closed) {
                return;
            }
            ProctorSession proctorSession = session.recorder;
            // The submit payload is copied by re-parsing its JSON text under the recorder's lock,
            // so the request uses a snapshot that later edits cannot change.
            synchronized (proctorSession) {
                if (proctorSession.submitPayload == null) {
                    copySubmitRequestBody = null;
                } else {
                    try {
                        copySubmitRequestBody = new JSONObject(proctorSession.submitPayload.toString());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            // No payload yet means nothing to score, so the session waits for a retry.
            if (copySubmitRequestBody == null) {
                session.scheduleRetry();
                return;
            }
            // Set before sending, so later applyScore calls return early and reportStatus stops
            // scheduling its 10-second follow-up.
            session.scoring = true;
            // Missing fields default to score 0, passed false and, through optJSONArray, a null
            // switch_out array.
            session.client.submitScore(copySubmitRequestBody.optInt("score", 0), copySubmitRequestBody.optBoolean("passed", false), copySubmitRequestBody.optJSONArray("switch_out"), new ScoreCallback(session));
        }

        /**
         * Advances the upload state machine: wait for pending work, mark the recording final at
         * the highest uploaded seq, resume uploads, and submit the recording, or finish. It
         * returns early while the session is closed, a submit is in flight, or events are still
         * unacknowledged.
         */
        public static void drive(RecordingSession session) {
            ProctorSession proctorSession = session.recorder;
            ChunkUploader chunkUploader = session.controller;
            if (session.closed || session.submitting || proctorSession.hasUnacknowledgedEvents()) {
                return;
            }
            if (!proctorSession.isRecordingFinal()) {
                // Before the recording is final, any pending upload or uploader work means it is
                // too early to pick a final seq.
                if (proctorSession.countPendingUpload() != 0 || chunkUploader.hasPendingWork()) {
                    return;
                }
                int maxUploadedSeq = proctorSession.maxUploadedSeq();
                // Nothing uploaded: a camera-1 session whose exam has ended but whose submit is
                // unacknowledged keeps waiting. Otherwise the session finishes if done, or is
                // released.
                if (maxUploadedSeq <= 0) {
                    if (proctorSession.camera == 1 && proctorSession.isExamEnded() && !proctorSession.isSubmitAcked()) {
                        return;
                    }
                    if (proctorSession.isDone()) {
                        session.finish();
                        return;
                    } else {
                        session.release();
                        return;
                    }
                }
                try {
                    // Failing to persist the final seq follows the same camera-1 wait rule; in any
                    // other case the session is released.
                    proctorSession.markRecordingFinal(maxUploadedSeq);
                } catch (IOException | RuntimeException unused) {
                    if (proctorSession.camera == 1 && proctorSession.isExamEnded() && !proctorSession.isSubmitAcked()) {
                        return;
                    }
                    session.release();
                    return;
                }
            }
            // Remaining uploads resume the uploader first. A validated finish ends the session.
            // Otherwise the recording is submitted once, guarded by submitting.
            if (proctorSession.countPendingUpload() > 0 || chunkUploader.hasPendingWork()) {
                chunkUploader.resume();
                return;
            } else if (proctorSession.isFinishValidated()) {
                session.finish();
                return;
            } else {
                session.submitting = true;
                session.client.submitRecording(proctorSession.camera, proctorSession.getFinalLastSeq(), null, new SubmitCallback(session));
                return;
            }
        }

        /**
         * Only camera 2 with a validated finish, or camera 1 when done, finalizes the recorder.
         * Errors there are ignored, and the session is released either way.
         */
        public final void finish() {
            ProctorSession proctorSession = this.recorder;
            try {
                if (proctorSession.camera == 2 && proctorSession.isFinishValidated()) {
                    proctorSession.finish();
                } else if (proctorSession.camera == 1 && proctorSession.isDone()) {
                    proctorSession.finish();
                }
            } catch (IOException | RuntimeException unused) {
            }
            release();
        }

        /**
         * Delays grow linearly: retries 1 to 4 wait 5, 10, 15 and 20 seconds, and the fifth call
         * releases the session instead.
         */
        public final void scheduleRetry() {
            if (this.closed) {
                return;
            }
            int i = this.retryCount + 1;
            this.retryCount = i;
            if (i >= 5) {
                release();
            } else {
                SessionManager.mainHandler.postDelayed(new SessionTask(this, 0), i * 5000L);
            }
        }

        /**
         * Reports any open network incident, then sends a status payload. On success, the payload
         * is stored as events, the returned upload URLs are saved, and the session moves on to
         * scoring or drive.
         */
        public final void reportStatus() {
            String networkType;
            ProctorSession proctorSession = this.recorder;
            if (this.closed) {
                return;
            }
            JSONObject incident;
            // The incident is copied under the recorder's lock, the same way applyScore copies the
            // submit payload.
            synchronized (proctorSession) {
                JSONObject networkIncident = proctorSession.networkIncident;
                if (networkIncident == null) {
                    incident = null;
                } else {
                    try {
                        incident = new JSONObject(networkIncident.toString());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            if (incident != null && !proctorSession.getIncidentStatus().optBoolean("done")) {
                try {
                    // The first flag is true once the incident has been open at least 180000 ms (3
                    // minutes); a failure to report goes to a retry instead of the status send.
                    proctorSession.reportIncident(proctorSession.incidentElapsedMs() >= 180000L, false);
                } catch (IOException | RuntimeException unused) {
                    scheduleRetry();
                    return;
                }
            }
            // Any exception while filling the payload is caught below, so a partly filled payload
            // is still sent.
            final JSONObject payload = new JSONObject();
            try {
                payload.put("", proctorSession.sessionId);
                payload.put("", proctorSession.camera);
                payload.put("mono_ms", SystemClock.elapsedRealtime());
                payload.put("rec", 0);
                payload.put("", 1);
                // Before the recording is final this reports the highest uploaded seq, floored at
                // 0. For example, -1 is sent as 0.
                payload.put("seq_made", proctorSession.isRecordingFinal() ? proctorSession.getFinalLastSeq() : Math.max(0, proctorSession.maxUploadedSeq()));
                payload.put("seq_up", proctorSession.lastContiguousAckedSeq());
                payload.put("backlog", proctorSession.countPendingUpload());
                try {
                    // No active connected network gives "offline", TYPE_WIFI (1) gives "wifi",
                    // TYPE_MOBILE (0) gets its own label, and other types or lookup errors give
                    // "unknown".
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        networkType = "offline";
                    } else if (activeNetworkInfo.getType() == 1) {
                        networkType = "wifi";
                    } else {
                        networkType = activeNetworkInfo.getType() == 0 ? "" : "unknown";
                    }
                } catch (Exception unused2) {
                    networkType = "unknown";
                }
                payload.put("net", networkType);
                proctorSession.fillUploadPayload(payload);
            } catch (Exception unused3) {
            }
            this.client.send("", payload, new NetworkService.SendCallback() {
                @Override
                public void onFailure(String code, String message) {
                    // An "E_KEY" failure marks the auth invalid and ends the session; any other
                    // failure retries.
                    if ("E_KEY".equals(code)) {
                        RecordingSession.this.abort();
                    } else {
                        RecordingSession.this.scheduleRetry();
                    }
                }

                @Override
                public void onSuccess(JSONObject response) {
                    RecordingSession recordingSession = RecordingSession.this;
                    ProctorSession session = recordingSession.recorder;
                    try {
                        // The sent payload is appended to the recorder's events only after the
                        // server accepts it.
                        session.appendEvents(payload);
                        // Each returned entry registers an upload target (seq, url, method) with
                        // the uploader; null entries are skipped.
                        JSONArray urls = response.optJSONArray("urls");
                        if (urls != null) {
                            for (int i = 0; i < urls.length(); i++) {
                                JSONObject entry = urls.optJSONObject(i);
                                if (entry != null) {
                                    recordingSession.controller.saveChunk(entry.optInt("seq"), entry.optString("url"), entry.optString("method"));
                                }
                            }
                        }
                        String state = response.optString("state");
                        String directive = response.optString("directive");
                        // A "submitted" state from the server settles a pending exam-end submit
                        // through a state update.
                        if (session.isExamEnded() && !session.isSubmitAcked() && "submitted".equals(state)) {
                            session.updateState(new StateUpdate(session, 6));
                        }
                        // A server "submitted" state or an "end" directive freezes the recording
                        // at the highest uploaded seq, if any chunk has been uploaded.
                        if (!session.isRecordingFinal() && ("submitted".equals(state) || "end".equals(directive))) {
                            int maxUploadedSeq = session.maxUploadedSeq();
                            if (maxUploadedSeq > 0) {
                                session.markRecordingFinal(maxUploadedSeq);
                            }
                        }
                        // A camera-1 session with an unacknowledged exam-end submit goes to
                        // scoring; every other session goes to drive.
                        if (session.isExamEnded() && !session.isSubmitAcked() && session.camera == 1) {
                            RecordingSession.applyScore(recordingSession);
                        } else {
                            RecordingSession.drive(recordingSession);
                        }
                        // While events remain unacknowledged and no score request is running, the
                        // session polls again after 10 seconds.
                        if (!recordingSession.closed && !recordingSession.scoring && session.hasUnacknowledgedEvents()) {
                            SessionManager.mainHandler.postDelayed(new SessionTask(recordingSession, 0), 10000L);
                        }
                    } catch (IOException | RuntimeException unused4) {
                        // Errors while handling the response, including from markRecordingFinal
                        // and drive, turn into a retry.
                        recordingSession.scheduleRetry();
                    }
                }
            });
        }

        /**
         * Idempotent through closed: the uploader is reset and the client shut down only once.
         * Afterwards, the guards in drive, applyScore, reportStatus and scheduleRetry make later
         * calls do nothing.
         */
        public final void release() {
            if (this.closed) {
                return;
            }
            this.closed = true;
            this.controller.reset();
            this.client.shutdown();
            Handler handler = SessionManager.mainHandler;
            synchronized (SessionManager.class) {
                SessionManager.activeSessions.remove(this);
                // Clearing started once no session is left lets the next start call load pending
                // sessions again.
                if (SessionManager.activeSessions.isEmpty()) {
                    SessionManager.started = false;
                }
            }
        }
    }
}
