/*
 * Keeps the persistent outbox of one proctored session for one camera: recorded segments keyed by
 * sequence number, queued events, a network incident, and flags for exam end, submission and
 * finish acknowledgement, all saved as JSON in an outbox.json manifest under the app's proctor
 * directory. Changes go through mutate, or the same pattern inlined, which snapshots state,
 * applies the change, writes the manifest and restores the snapshot on failure, so memory and file
 * stay consistent. openSession and loadPendingSessions rebuild sessions from manifests with
 * restoreFromJson. isFinishValidated and isDone decide when purge may delete acknowledged segment
 * files, the manifest and the session key kept in encrypted preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.AtomicFile;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProctorSession {

    private static final String TAG = "ProctorSession";
    /**
     * Keys have the form "sessionId/camera" and are only read and changed through the
     * class-synchronized static methods.
     */
    public static final HashSet activeSessions = new HashSet<>();
    public final Context context;
    /**
     * Saved in the manifest and read back with a default of 1; openSession refuses values below 1.
     */
    public int nextSeqStart;
    public int camera;
    /**
     * A TreeMap keeps segments in ascending sequence order, so toJson and every snapshot list them
     * by seq.
     */
    public final TreeMap<Integer, Segment> segments = new TreeMap<>();
    public boolean recordingFinal;
    public boolean noRecording;
    /**
     * Stays -1 until markRecordingFinal stores a last sequence number of at least 1.
     */
    public int finalLastSeq = -1;
    public String sessionId;
    public boolean examEnded;
    public JSONObject submitPayload;
    public boolean submitAcked;
    public boolean finishReported;
    /**
     * isFinishValidated requires this to equal lastContiguousAckedSeq, so the default of -1 never
     * passes.
     */
    public int finishAckPrefix = -1;
    /**
     * isFinishValidated requires this to be present and empty; null does not count as empty.
     */
    public JSONArray lastMissing;
    public boolean authInvalid;
    public JSONObject networkIncident;
    /**
     * Kept non-null: restoreFromJson substitutes an empty array when the manifest has none.
     */
    public JSONArray pendingEvents = new JSONArray();

    public interface Action {
        void run() throws Exception;
    }

    /**
     * Upload state of one recorded chunk: where its file is, whether it is ready, uploaded to
     * storage, acknowledged or dropped, and its size, hash and error.
     */
    public static final class Segment {
        public boolean acked;
        public long bytes;
        public long durMs;
        public String error;
        public File file;
        public String method;
        public boolean ossUploaded;
        public boolean ready;
        public int seq;
        public String sha256;
        public long startMonoMs;
        public String url;
        public boolean dropped;

        /**
         * Field-by-field copy handed out by snapshotSegments and getUploadable, so callers can
         * read segment state without holding the session lock; the File reference itself is
         * shared.
         */
        public final Segment copy() {
            Segment segment = new Segment();
            segment.seq = this.seq;
            segment.file = this.file;
            segment.startMonoMs = this.startMonoMs;
            segment.durMs = this.durMs;
            segment.url = this.url;
            segment.method = this.method;
            segment.ready = this.ready;
            segment.ossUploaded = this.ossUploaded;
            segment.acked = this.acked;
            segment.dropped = this.dropped;
            segment.bytes = this.bytes;
            segment.sha256 = this.sha256;
            segment.error = this.error;
            return segment;
        }

        /**
         * Null file, url, method, sha256 and error are left out; restoreFromJson turns an absent
         * file or empty path back into null.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("seq", this.seq);
            File file = this.file;
            if (file != null) {
                jSONObject.put("file", file.getAbsolutePath());
            }
            jSONObject.put("startMonoMs", this.startMonoMs);
            jSONObject.put("durMs", this.durMs);
            String url = this.url;
            if (url != null) {
                jSONObject.put("url", url);
            }
            String method = this.method;
            if (method != null) {
                jSONObject.put("method", method);
            }
            jSONObject.put("ready", this.ready);
            jSONObject.put("ossUploaded", this.ossUploaded);
            jSONObject.put("acked", this.acked);
            jSONObject.put("dropped", this.dropped);
            jSONObject.put("bytes", this.bytes);
            String sha256 = this.sha256;
            if (sha256 != null) {
                jSONObject.put("sha256", sha256);
            }
            String error = this.error;
            if (error != null) {
                jSONObject.put("error", error);
            }
            return jSONObject;
        }
    }

    /**
     * Keeps the application context rather than the caller's, so an activity passed to openSession
     * is not retained.
     */
    public ProctorSession(Context context, String sessionId, int camera, int nextSeqStart) {
        this.context = context.getApplicationContext();
        this.sessionId = sessionId;
        this.camera = camera;
        this.nextSeqStart = nextSeqStart;
    }

    /**
     * False for a null file, a missing path or a directory.
     */
    public static boolean hasFile(Segment segment) {
        File file = segment.file;
        return file != null && file.isFile();
    }

    /**
     * For example, session "abc" on camera 1 is active when "abc/1" is in the set.
     */
    public static synchronized boolean isActive(int camera, String sessionId) {
        return activeSessions.contains(sessionId + "/" + camera);
    }

    /**
     * Scans each session directory and its camera subdirectories under files/proctor, in the order
     * the FileNameExtractor key gives, and loads every outbox.json found. A missing directory
     * yields an empty list, and a manifest that cannot be read or lacks sid or cam is skipped
     * without any log. The nextSeqStart of 1 passed here is overwritten by the restored value.
     */
    public static ArrayList loadPendingSessions(Context context) {
        ArrayList arrayList = new ArrayList<>();
        File[] listFiles = new File(context.getFilesDir(), "proctor").listFiles();
        if (listFiles == null) {
            listFiles = new File[0];
        } else {
            Arrays.sort(listFiles, Comparator.comparing(new FileNameExtractor()));
        }
        for (File file : listFiles) {
            if (file.isDirectory()) {
                File[] listFiles2 = file.listFiles();
                if (listFiles2 == null) {
                    listFiles2 = new File[0];
                } else {
                    Arrays.sort(listFiles2, Comparator.comparing(new FileNameExtractor()));
                }
                for (File file2 : listFiles2) {
                    File file3 = new File(file2, "outbox.json");
                    if (file3.isFile()) {
                        try {
                            JSONObject jSONObject = new JSONObject(readFile(file3));
                            ProctorSession proctorSession = new ProctorSession(context, jSONObject.getString("sid"), jSONObject.getInt("cam"), 1);
                            proctorSession.restoreFromJson(jSONObject);
                            arrayList.add(proctorSession);
                        } catch (Exception unused) {
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * The duration is written only when positive, so an instant event with 0 has no "dur" key;
     * data is stored as given.
     */
    public static JSONObject buildEvent(String type, String id, long time, long duration, JSONObject data) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("id", id);
        event.put("type", type);
        event.put("t", time);
        if (duration > 0) {
            event.put("dur", duration);
        }
        event.put("data", data);
        return event;
    }

    public static synchronized void setActive(String sessionId, int camera, boolean active) {
        String key = sessionId + "/" + camera;
        if (active) {
            activeSessions.add(key);
        } else {
            activeSessions.remove(key);
        }
    }

    /**
     * Masks the current time to its low 48 bits so "%012x" always prints exactly 12 hex digits,
     * then appends the first 14 hex characters of a random UUID with dashes removed, giving a
     * 26-character id.
     */
    public static String generateSessionId() {
        return String.format(Locale.US, "%012x", Long.valueOf(System.currentTimeMillis() & 281474976710655L)) + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
    }

    /**
     * Counts ready, unacknowledged segments that are either already in storage or still have a
     * local file; isFinishValidated needs this to reach 0.
     */
    public final synchronized int countPendingUpload() {
        int i = 0;
        for (Segment segment : this.segments.values()) {
            if (segment.ready && !segment.acked && (segment.ossUploaded || hasFile(segment))) {
                i++;
            }
        }
        return i;
    }

    /**
     * Reads the whole file in 16 KB chunks and decodes it as UTF-8; both streams are closed by
     * try-with-resources even when reading fails.
     */
    public static String readFile(File file) throws IOException {
        try (FileInputStream fileInputStream = new FileInputStream(file); ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            byte[] bArr = new byte[16384];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read < 0) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            return new String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Same location that loadPendingSessions scans: proctor, then the session id, then the camera,
     * then outbox.json, under the app's files directory.
     */
    public final File manifestFile() {
        return new File(this.context.getFilesDir(), PathBuilder.appendIntAndString(new StringBuilder("proctor/").append(this.sessionId).append("/"), this.camera, "/outbox.json"));
    }

    /**
     * Writes format version 1 and every field, omitting absent optional objects; a JSONException
     * is rethrown unchecked so callers such as mutate only see IOException or runtime errors.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("version", 1);
            jSONObject.put("sid", this.sessionId);
            jSONObject.put("cam", this.camera);
            jSONObject.put("nextSeqStart", this.nextSeqStart);
            jSONObject.put("recordingFinal", this.recordingFinal);
            jSONObject.put("noRecording", this.noRecording);
            jSONObject.put("finalLastSeq", this.finalLastSeq);
            jSONObject.put("examEnded", this.examEnded);
            JSONObject submitPayload = this.submitPayload;
            if (submitPayload != null) {
                jSONObject.put("submitPayload", submitPayload);
            }
            jSONObject.put("submitAcked", this.submitAcked);
            jSONObject.put("finishReported", this.finishReported);
            jSONObject.put("finishAckPrefix", this.finishAckPrefix);
            JSONArray lastMissing = this.lastMissing;
            if (lastMissing != null) {
                jSONObject.put("lastMissing", lastMissing);
            }
            jSONObject.put("authInvalid", this.authInvalid);
            JSONObject networkIncident = this.networkIncident;
            if (networkIncident != null) {
                jSONObject.put("networkIncident", networkIncident);
            }
            jSONObject.put("pendingEvents", this.pendingEvents);
            JSONArray segmentsArray = new JSONArray();
            for (Segment segment : this.segments.values()) {
                segmentsArray.put(segment.toJson());
            }
            jSONObject.put("segments", segmentsArray);
            return jSONObject;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Needs a non-empty session id, camera 1 or 2 and nextSeqStart of at least 1, otherwise logs
     * and returns null. Without an existing manifest a fresh session is returned and nothing is
     * written until the first change. With one, its stored state replaces the passed nextSeqStart;
     * malformed JSON becomes an IOException.
     */
    public static ProctorSession openSession(AppCompatActivity appCompatActivity, String sessionId, int camera, int nextSeqStart) throws IOException {
        if (sessionId != null && !sessionId.isEmpty() && (camera == 1 || camera == 2)) {
            if (nextSeqStart < 1) {
                Log.w(TAG, "invalid outbox identity");
                return null;
            }
            ProctorSession proctorSession = new ProctorSession(appCompatActivity, sessionId, camera, nextSeqStart);
            File fileManifestFile = proctorSession.manifestFile();
            if (!fileManifestFile.exists()) {
                return proctorSession;
            }
            try {
                proctorSession.restoreFromJson(new JSONObject(readFile(fileManifestFile)));
                return proctorSession;
            } catch (JSONException e) {
                throw new IOException("invalid outbox manifest", e);
            }
        }
        Log.w(TAG, "invalid outbox identity");
        return null;
    }

    /**
     * True only when recording is final with a last seq of at least 1, nothing waits for upload or
     * retry, every seq up to the final one is acknowledged without gaps, finish was reported at
     * exactly that prefix, and the last missing list is empty. Example: finalLastSeq 3, segments 1
     * to 3 acked, finishAckPrefix 3, lastMissing [] gives true; lastMissing null gives false.
     */
    public final synchronized boolean isFinishValidated() {
        if (this.recordingFinal && this.finalLastSeq >= 1 && countPendingUpload() == 0 && countRetryable() == 0 && lastContiguousAckedSeq() >= this.finalLastSeq && this.finishReported && this.finishAckPrefix == lastContiguousAckedSeq()) {
            JSONArray jSONArray = this.lastMissing;
            if (jSONArray != null && jSONArray.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when there is no incident; a finished incident keeps growing here, since its end
     * is only recorded in duration_ms.
     */
    public final synchronized long incidentElapsedMs() {
        JSONObject jSONObject = this.networkIncident;
        if (jSONObject == null) {
            return 0L;
        }
        long startedMonoMs = jSONObject.optLong("started_mono_ms", -1L);
        long now = SystemClock.elapsedRealtime();
        // Uses monotonic time when the stored start is valid for this boot. After a reboot (this
        // boot began after the incident did, or the clock is less than the start) it falls back
        // to wall-clock time, which is never negative.
        return (startedMonoMs < 0 || now < startedMonoMs || System.currentTimeMillis() - now > jSONObject.optLong("started_wall_ms")) ? Math.max(0L, System.currentTimeMillis() - this.networkIncident.optLong("started_wall_ms")) : now - startedMonoMs;
    }

    /**
     * Sessions without recording are done once the exam has ended and submission is acknowledged;
     * others also need finish validation.
     */
    public final synchronized boolean isDone() {
        boolean done = false;
        if (this.noRecording) {
            if (this.examEnded && this.submitAcked) {
                done = true;
            }
            return done;
        }
        if (this.examEnded && this.submitAcked && isFinishValidated()) {
            done = true;
        }
        return done;
    }

    public final synchronized boolean isRecordingFinal() {
        return this.recordingFinal;
    }

    /**
     * Returns false while the key is marked invalid or the session is active in this process.
     * Otherwise work remains for unacknowledged events, segments to upload or retry, an
     * unacknowledged submission, or, for recording sessions, an ended exam whose finish is not yet
     * validated.
     */
    public final synchronized boolean hasPendingWork() {
        if (!this.authInvalid && !isActive(this.camera, this.sessionId)) {
            if (hasUnacknowledgedEvents()) {
                return true;
            }
            if (countPendingUpload() > 0 || countRetryable() > 0) {
                return true;
            }
            if (this.examEnded && !this.submitAcked) {
                return true;
            }
            if (this.noRecording) {
                return false;
            }
            if (this.examEnded && !isFinishValidated()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs and returns null for an unknown seq; unlike most readers here it takes no lock itself.
     */
    public final Segment getSegment(int seq) {
        Segment segment = this.segments.get(Integer.valueOf(seq));
        if (segment != null) {
            return segment;
        }
        Log.w(TAG, "unknown segment " + seq);
        return null;
    }

    /**
     * Rejects seq below 1 with a log and null, and otherwise returns the existing segment or
     * inserts a new one. It takes no lock and does not write, so the new segment reaches the
     * manifest only with the next write, such as one made by mutate.
     */
    public final Segment getOrCreateSegment(int seq) {
        if (seq < 1) {
            Log.w(TAG, "invalid seq");
            return null;
        }
        Integer key = Integer.valueOf(seq);
        Segment segment = this.segments.get(key);
        if (segment != null) {
            return segment;
        }
        Segment created = new Segment();
        created.seq = seq;
        this.segments.put(key, created);
        return created;
    }

    /**
     * Returns copies in seq order so callers can inspect segments after the lock is released
     * without seeing later changes.
     */
    public final synchronized ArrayList snapshotSegments() {
        ArrayList arrayList = new ArrayList<>();
        for (Segment segment : this.segments.values()) {
            arrayList.add(segment.copy());
        }
        return arrayList;
    }

    public final synchronized boolean isExamEnded() {
        return this.examEnded;
    }

    public final synchronized int getFinalLastSeq() {
        return this.finalLastSeq;
    }

    /**
     * Sums current file lengths of ready, unacknowledged segments that still have a file,
     * including ones already in storage, rather than the stored bytes field.
     */
    public final synchronized long pendingBytes() {
        long length = 0;
        for (Segment segment : this.segments.values()) {
            if (segment.ready && !segment.acked && hasFile(segment)) {
                length += segment.file.length();
            }
        }
        return length;
    }

    /**
     * Replaces every field: keys missing from the JSON reset to defaults, not to the current
     * values, except sid and cam. Segments are rebuilt from scratch, and entries that are not
     * objects or have seq of 0 or less are dropped. mutate relies on this to roll back to a
     * snapshot taken by toJson.
     */
    public final void restoreFromJson(JSONObject jSONObject) {
        this.sessionId = jSONObject.optString("sid", this.sessionId);
        this.camera = jSONObject.optInt("cam", this.camera);
        this.nextSeqStart = jSONObject.optInt("nextSeqStart", 1);
        this.recordingFinal = jSONObject.optBoolean("recordingFinal", false);
        this.noRecording = jSONObject.optBoolean("noRecording", false);
        this.finalLastSeq = jSONObject.optInt("finalLastSeq", -1);
        this.examEnded = jSONObject.optBoolean("examEnded", false);
        this.submitPayload = jSONObject.optJSONObject("submitPayload");
        this.submitAcked = jSONObject.optBoolean("submitAcked", false);
        this.finishReported = jSONObject.optBoolean("finishReported", false);
        this.finishAckPrefix = jSONObject.optInt("finishAckPrefix", -1);
        this.lastMissing = jSONObject.optJSONArray("lastMissing");
        this.authInvalid = jSONObject.optBoolean("authInvalid", false);
        this.networkIncident = jSONObject.optJSONObject("networkIncident");
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("pendingEvents");
        this.pendingEvents = jSONArrayOptJSONArray;
        if (jSONArrayOptJSONArray == null) {
            this.pendingEvents = new JSONArray();
        }
        this.segments.clear();
        JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray("segments");
        if (jSONArrayOptJSONArray2 != null) {
            for (int i = 0; i < jSONArrayOptJSONArray2.length(); i++) {
                Object objOpt = jSONArrayOptJSONArray2.opt(i);
                if (objOpt instanceof JSONObject) {
                    JSONObject jSONObject2 = (JSONObject) objOpt;
                    Segment segment = new Segment();
                    segment.seq = jSONObject2.optInt("seq", 0);
                    String strOptString = jSONObject2.optString("file", "");
                    segment.file = strOptString.isEmpty() ? null : new File(strOptString);
                    segment.startMonoMs = jSONObject2.optLong("startMonoMs", 0L);
                    segment.durMs = jSONObject2.optLong("durMs", 0L);
                    segment.url = jSONObject2.has("url") ? jSONObject2.optString("url", null) : null;
                    segment.method = jSONObject2.has("method") ? jSONObject2.optString("method", null) : null;
                    segment.ready = jSONObject2.optBoolean("ready", false);
                    segment.ossUploaded = jSONObject2.optBoolean("ossUploaded", false);
                    segment.acked = jSONObject2.optBoolean("acked", false);
                    segment.dropped = jSONObject2.optBoolean("dropped", false);
                    segment.bytes = jSONObject2.optLong("bytes", 0L);
                    segment.sha256 = jSONObject2.has("sha256") ? jSONObject2.optString("sha256", null) : null;
                    segment.error = jSONObject2.has("error") ? jSONObject2.optString("error", null) : null;
                    if (segment.seq > 0) {
                        this.segments.put(Integer.valueOf(segment.seq), segment);
                    }
                }
            }
        }
    }

    /**
     * Writes through AtomicFile so an interrupted or failed write leaves the previous manifest in
     * place; failWrite discards the partial output on both IO and runtime errors, which are
     * rethrown.
     */
    public final void writeManifest() throws IOException {
        AtomicFile atomicFile = new AtomicFile(manifestFile());
        FileOutputStream fileOutputStreamStartWrite = null;
        try {
            fileOutputStreamStartWrite = atomicFile.startWrite();
            fileOutputStreamStartWrite.write(toJson().toString().getBytes(StandardCharsets.UTF_8));
            fileOutputStreamStartWrite.flush();
            atomicFile.finishWrite(fileOutputStreamStartWrite);
        } catch (IOException e) {
            if (fileOutputStreamStartWrite != null) {
                atomicFile.failWrite(fileOutputStreamStartWrite);
            }
            throw e;
        } catch (RuntimeException e2) {
            if (fileOutputStreamStartWrite != null) {
                atomicFile.failWrite(fileOutputStreamStartWrite);
            }
            throw e2;
        }
    }

    // Runs the action and persists the manifest; on failure the previous state is restored.
    public final synchronized void mutate(Action action) throws IOException {
        JSONObject json = toJson();
        try {
            action.run();
            writeManifest();
        } catch (IOException e) {
            restoreFromJson(json);
            throw e;
        } catch (Exception e2) {
            restoreFromJson(json);
            throw new IllegalStateException(e2);
        }
    }

    /**
     * A last seq below 1 is only logged as an empty recording and changes nothing. Otherwise the
     * same snapshot, write and restore steps as mutate apply, so the flags are rolled back if the
     * manifest cannot be written.
     */
    public final void markRecordingFinal(int i) throws IOException {
        if (i >= 1) {
            synchronized (this) {
                JSONObject json = toJson();
                try {
                    this.recordingFinal = true;
                    this.finalLastSeq = i;
                    writeManifest();
                } catch (IOException e) {
                    restoreFromJson(json);
                    throw e;
                } catch (Exception e2) {
                    restoreFromJson(json);
                    throw new IllegalStateException(e2);
                }
            }
            return;
        }
        Log.w(TAG, "empty recording");
    }

    public final void updateNetworkIncident(boolean z, boolean z2) throws IOException {
        // Elapsed time is measured before mutate takes the lock and is used as the duration when
        // the incident is closed.
        long elapsed = incidentElapsedMs();
        // z: the network is lost now; z2: the loss has ended. A new loss opens an incident, its end
        // marks it done with its length, to be sent with the next upload payload.
        mutate(() -> {
            // A loss reported while any incident, finished or not, is still held is ignored until
            // acknowledgePayload clears it.
            if (z && this.networkIncident == null) {
                JSONObject incident = new JSONObject();
                incident.put("started_mono_ms", SystemClock.elapsedRealtime());
                incident.put("started_wall_ms", System.currentTimeMillis());
                this.networkIncident = incident;
            } else if (z2 && this.networkIncident != null && !this.networkIncident.optBoolean("done")) {
                JSONObject doneIncident = new JSONObject(this.networkIncident.toString());
                doneIncident.put("duration_ms", elapsed);
                doneIncident.put("done", true);
                this.networkIncident = doneIncident;
            }
        });
    }

    public final synchronized boolean isSubmitAcked() {
        return this.submitAcked;
    }

    /**
     * Either condition keeps hasPendingWork true and makes purge refuse to run.
     */
    public final synchronized boolean hasUnacknowledgedEvents() {
        return this.networkIncident != null || this.pendingEvents.length() > 0;
    }

    /**
     * Copies through a string round trip, so the caller can change the result without touching
     * session state.
     */
    public final synchronized JSONObject copyNetworkIncident() {
        JSONObject jSONObject;
        JSONObject jSONObject2 = this.networkIncident;
        jSONObject = null;
        if (jSONObject2 != null) {
            try {
                jSONObject = new JSONObject(jSONObject2.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return jSONObject;
    }

    /**
     * Preference key of the form "sessionId:camera", for example "abc:2".
     */
    public final String keyName() {
        return this.sessionId + ":" + this.camera;
    }

    /**
     * Returns null when the encrypted preferences cannot be opened or no key is stored for this
     * session.
     */
    public final String loadKey() {
        SharedPreferences sharedPreferencesOpen = SharedPrefs.openEncryptedPrefs(this.context, "proctor_session_keys", true);
        if (sharedPreferencesOpen == null) {
            return null;
        }
        return sharedPreferencesOpen.getString(keyName(), null);
    }

    /**
     * A null or empty key is logged and ignored; if the preferences cannot be opened or the commit
     * fails, the failure is only logged, not thrown.
     */
    public final void persistKey(String str) throws IOException {
        if (str == null || str.isEmpty()) {
            Log.w(TAG, "empty key");
            return;
        }
        SharedPreferences sharedPreferencesOpen = SharedPrefs.openEncryptedPrefs(this.context, "proctor_session_keys", true);
        if (sharedPreferencesOpen == null || !sharedPreferencesOpen.edit().putString(keyName(), str).commit()) {
            Log.w(TAG, "cannot persist proctor key");
        }
    }

    /**
     * Once persisted, this flag makes hasPendingWork return false for the session from then on.
     */
    public final void markAuthInvalid() throws IOException {
        synchronized (this) {
            JSONObject json = toJson();
            try {
                this.authInvalid = true;
                writeManifest();
            } catch (IOException e) {
                restoreFromJson(json);
                throw e;
            } catch (Exception e2) {
                restoreFromJson(json);
                throw new IllegalStateException(e2);
            }
        }
    }

    /**
     * Refuses unless finish is validated, camera 1 sessions are also done, and no events await
     * acknowledgement. It then deletes acknowledged segment files and the manifest under the lock,
     * throwing IOException on the first failed delete, and clears the stored key afterwards
     * outside the lock, where failure is only logged.
     */
    public final void purge() throws IOException {
        synchronized (this) {
            if (!isFinishValidated()) {
                throw new IllegalStateException("finish is not validated");
            }
            if (this.camera == 1 && !isDone()) {
                throw new IllegalStateException("main session still needs its key");
            }
            if (hasUnacknowledgedEvents()) {
                throw new IllegalStateException("proctor events still need acknowledgement");
            }
            for (Segment segment : this.segments.values()) {
                if (segment.acked && hasFile(segment) && !segment.file.delete()) {
                    throw new IOException("cannot delete acknowledged segment");
                }
            }
            File file = manifestFile();
            if (file.exists() && !file.delete()) {
                throw new IOException("cannot delete manifest");
            }
        }
        SharedPreferences sharedPreferencesOpen = SharedPrefs.openEncryptedPrefs(this.context, "proctor_session_keys", true);
        if (sharedPreferencesOpen != null && sharedPreferencesOpen.edit().remove(keyName()).commit()) {
            return;
        }
        Log.w(TAG, "cannot clear proctor key");
    }

    /**
     * Nothing is written when the payload carried neither events nor an incident.
     */
    public final void acknowledgePayload(JSONObject jSONObject) throws IOException {
        if (jSONObject.optJSONArray("events") == null && jSONObject.optJSONObject("net_incident") == null) {
            return;
        }
        // The acked events are the first ones of pendingEvents (fillUploadPayload sends from the
        // front); an acked incident is cleared.
        mutate(() -> {
            // Drops as many events from the front as the payload carried; for example, with 60
            // pending and 50 sent, the 10 at indexes 50 to 59 remain.
            JSONArray acked = jSONObject.optJSONArray("events");
            if (acked != null) {
                JSONArray rest = new JSONArray();
                for (int i = acked.length(); i < this.pendingEvents.length(); i++) {
                    rest.put(this.pendingEvents.get(i));
                }
                this.pendingEvents = rest;
            }
            if (jSONObject.optJSONObject("net_incident") != null) {
                this.networkIncident = null;
            }
        });
    }

    // Adds up to 50 pending events and a finished network incident to the payload.
    public final void fillUploadPayload(JSONObject jSONObject) throws JSONException {
        // Events and incident are copied under the lock, then added to the caller's payload
        // outside it.
        JSONArray events;
        JSONObject incident;
        synchronized (this) {
            events = new JSONArray();
            // At most the first 50 events are taken; the rest wait for later payloads after
            // acknowledgePayload removes the sent ones.
            for (int i = 0; i < Math.min(50, this.pendingEvents.length()); i++) {
                events.put(this.pendingEvents.optJSONObject(i));
            }
            JSONObject networkIncident = this.networkIncident;
            incident = null;
            // An incident still in progress is not sent; only one marked done is copied into the
            // payload.
            if (networkIncident != null && networkIncident.optBoolean("done")) {
                JSONObject currentIncident = this.networkIncident;
                if (currentIncident != null) {
                    try {
                        incident = new JSONObject(currentIncident.toString());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Empty event lists and missing incidents add no keys, so acknowledgePayload later finds
        // nothing to clear.
        if (events.length() > 0) {
            jSONObject.put("events", events);
        }
        if (incident != null) {
            jSONObject.put("net_incident", incident);
        }
    }

    /**
     * Counts up from seq 1 until the first missing or unacknowledged segment; for example, acked
     * 1, 2 and 4 give 2, and no acked seq 1 gives 0.
     */
    public final synchronized int lastContiguousAckedSeq() {
        int i = 1;
        while (true) {
            Segment segment = this.segments.get(Integer.valueOf(i));
            if (segment == null || !segment.acked) {
                break;
            }
            i++;
        }
        return i - 1;
    }

    /**
     * Highest seq that is acknowledged, in storage, or ready with a local file, or -1 when no
     * segment qualifies.
     */
    public final synchronized int maxUploadedSeq() {
        int iMax = -1;
        for (Segment segment : this.segments.values()) {
            if (segment.acked || segment.ossUploaded || (segment.ready && hasFile(segment))) {
                iMax = Math.max(iMax, segment.seq);
            }
        }
        return iMax;
    }

    /**
     * Counts dropped segments, only up to the final seq once recording is final, plus ready
     * unacknowledged segments that are neither in storage nor have a local file left;
     * isFinishValidated needs this to reach 0.
     */
    public final synchronized int countRetryable() {
        int i = 0;
        for (Segment segment : this.segments.values()) {
            if (segment.dropped && (!this.recordingFinal || segment.seq <= this.finalLastSeq)) {
                i++;
            }
            if (segment.ready && !segment.acked && !segment.ossUploaded && !hasFile(segment)) {
                i++;
            }
        }
        return i;
    }

    /**
     * Copies of segments that still need uploading: ready, not acknowledged, not yet in storage
     * and with a local file present, in seq order.
     */
    public final synchronized ArrayList getUploadable() {
        ArrayList arrayList = new ArrayList<>();
        for (Segment segment : this.segments.values()) {
            if (segment.ready && !segment.acked && !segment.ossUploaded && hasFile(segment)) {
                arrayList.add(segment.copy());
            }
        }
        return arrayList;
    }
}
