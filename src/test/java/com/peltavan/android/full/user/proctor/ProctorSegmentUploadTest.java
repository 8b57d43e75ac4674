package com.peltavan.android.full.user.proctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
import java.util.function.BooleanSupplier;

import unnamed.ChunkUploader;
import unnamed.NetworkService;
import unnamed.ProctorSession;

/** The proctor phone's recorded segments go to storage, are reported and acked, and their files freed. */
@RunWith(RobolectricTestRunner.class)
public class ProctorSegmentUploadTest {

    @Rule
    public TestServer server = new TestServer();

    private final Context context = RuntimeEnvironment.getApplication();
    private int completed;
    private int idle;
    private String error;

    private ChunkUploader uploader(ProctorSession session) {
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
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void segmentsAreUploadedInOrderAndAcked() throws Exception {
        ProctorSession session = new ProctorSession(context, "exam-a", 1, 1);
        ChunkUploader uploader = uploader(session);
        File first = segment("seg1.mp4");
        File second = segment("seg2.mp4");

        uploader.uploadChunk(1, first, 0, 3000, 0);
        uploader.uploadChunk(2, second, 3000, 3000, 0);
        waitFor(() -> completed == 2 || error != null);

        assertNull(error);
        assertTrue(session.getSegment(1).acked);
        assertTrue(session.getSegment(2).acked);
        assertEquals(2, session.lastContiguousAckedSeq());
        assertEquals(0, session.countPendingUpload());
        assertFalse(first.exists());
        assertFalse(uploader.hasPendingWork());
    }

    @Test
    public void segmentWhoseFileIsGoneIsNotReportedAndCountsAsRetryable() throws Exception {
        ProctorSession session = new ProctorSession(context, "exam-b", 1, 1);
        ChunkUploader uploader = uploader(session);
        File lost = segment("seg-lost.mp4");
        // the file disappears between the recorder's hand-over and the upload
        assertTrue(lost.delete());

        uploader.uploadChunk(1, lost, 0, 3000, 0);
        waitFor(() -> idle > 0);

        assertNull(error);
        assertEquals(0, completed);
        assertFalse(session.getSegment(1).acked);
        assertEquals(1, session.countRetryable());
        assertFalse(uploader.hasPendingWork());
    }
}
