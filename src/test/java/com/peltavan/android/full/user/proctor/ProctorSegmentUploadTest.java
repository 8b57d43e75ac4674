/*
 * Covers the proctor phone's recording path. ProctorModeActivity records segments under a
 * foreground service, ChunkUploader sends each segment file, and ProctorSession keeps the state of
 * each segment (ready, acked) along with the retry counts. The first test runs the whole screen
 * with the PhoneRecorder shadow and a front camera installed. The second calls uploadChunk
 * directly with a segment whose file was deleted. The third restores a session from JSON to check
 * how the elapsed time of a saved network loss is counted.
 */
package com.peltavan.android.full.user.proctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.peltavan.android.full.user.proctor.ExamPage.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.Manifest;
import com.peltavan.android.full.user.PhoneRecorder;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.ProctorForegroundService;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import java.time.Duration;
import android.os.Looper;

import com.peltavan.android.full.user.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

import unnamed.ChunkUploader;
import unnamed.NetworkService;
import unnamed.ProctorSession;

/** The proctor phone records in segments under its notification; each goes to storage, is reported and acked, and its file freed. */
@RunWith(RobolectricTestRunner.class)
public class ProctorSegmentUploadTest {

    @Rule
    public TestServer server = new TestServer();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counters that the uploader's callbacks write: the tests poll idle and then read completed
     * and error. JUnit builds a new instance for each test, so they start at zero every time.
     */
    private int completed;
    private int idle;
    private String error;

    private ChunkUploader uploader(ProctorSession session) {
        // Connects one uploader to the given session and routes its three callbacks into the
        // fields above.
        return new ChunkUploader(1, new NetworkService(), session, new ChunkUploader.UploadCallback() {
            @Override
            public void onComplete() {
                completed++;
            }

            @Override
            public void onError(int failures, String msg) {
                error = msg;
            }

            @Override
            public void onIdle() {
                idle++;
            }
        });
    }

    private File segment(String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few fixed bytes, so the file exists with content before the test deletes it.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return file;
    }

    @Test
    @Config(shadows = PhoneRecorder.class)
    public void proctoringRecordsSegmentsUploadsEachUnderItsNotificationAndStops() throws Exception {
        ExamPage.signIn("13800138125");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PhoneRecorder.installFrontCamera(context);
        ProctorModeActivity screen = Robolectric.buildActivity(ProctorModeActivity.class).setup().get();

        // what the self-check's 下一步 hands on once every row passes
        screen.onNextClick();
        // the encoder fills segment 1 (2.7 MB at 748 kbit/s, half a minute of the phone's clock) and goes on with 2;
        // its upload and report then take real time, not the phone's
        for (int i = 0; i < 40 && (screen.session.getSegment(1) == null || !screen.session.getSegment(1).ready); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        // The ack comes from the server after an upload that takes real time, so it is polled on
        // its own once the segment is ready.
        waitFor(() -> screen.session.getSegment(1).acked);
        assertTrue(screen.session.getSegment(1).acked);
        // getNextStartedService shows that the foreground service was started once recording
        // began.
        assertEquals(ProctorForegroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // The action button stops proctoring. Segment 2 then has to be uploaded and acked before
        // uploadStateOf reports DONE.
        screen.findViewById(R.id.bt_mode_action).performClick();
        waitFor(() -> ProctorModeActivity.uploadStateOf(screen.session) == ProctorModeActivity.UploadState.DONE);
        assertEquals(ProctorModeActivity.UploadState.DONE, ProctorModeActivity.uploadStateOf(screen.session));
        assertTrue(screen.session.getSegment(2).acked);
    }

    @Test
    public void segmentWhoseFileIsGoneIsNotReportedAndCountsAsRetryable() throws Exception {
        // The session is built without the screen, so the uploader can be driven on its own.
        ProctorSession session = new ProctorSession(context, "exam-b", 1, 1);
        ChunkUploader uploader = uploader(session);
        File lost = segment("seg-lost.mp4");
        // the file disappears between the recorder's hand-over and the upload
        assertTrue(lost.delete());

        uploader.uploadChunk(1, lost, 0, 3000, 0);
        // The test waits for onIdle, the callback that fires once the uploader has nothing left to
        // do with this chunk.
        waitFor(() -> idle > 0);

        // Neither onError nor onComplete fired. The missing file is not treated as a failure, the
        // segment stays unacked and counts as retryable, and the uploader keeps no queued work.
        assertNull(error);
        assertEquals(0, completed);
        assertFalse(session.getSegment(1).acked);
        assertEquals(1, session.countRetryable());
        assertFalse(uploader.hasPendingWork());
    }

    @Test
    public void networkLossSavedBeforeARebootCountsFromItsWallClockStart() throws Exception {
        ProctorSession session = new ProctorSession(context, "exam-c", 1, 1);
        // the phone restarted and has been up two minutes; the loss began four minutes ago, one second into the last boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // The saved monotonic start of 1000 ms is earlier than the current uptime of 120000 ms, so
        // counting on that clock would give only 119000 ms. The wall-clock start of 240000 ms ago
        // has to be used instead, which gives at least 240000 ms.
        JSONObject manifest = session.toJson().put("networkIncident", new JSONObject()
                .put("started_mono_ms", 1000L).put("started_wall_ms", System.currentTimeMillis() - 240_000L));
        session.restoreFromJson(manifest);

        assertTrue(session.incidentElapsedMs() >= 240_000L);
    }
}
