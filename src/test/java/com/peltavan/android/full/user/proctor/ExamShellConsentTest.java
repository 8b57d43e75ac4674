package com.peltavan.android.full.user.proctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.peltavan.android.full.user.proctor.ExamPage.waitFor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.PhonePreview;
import com.peltavan.android.full.user.PhoneRecorder;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.FaceCaptureFragment;


/** The exam shell's steps: an accepted consent leads on to the finish, a failed one can be retried. */
@RunWith(RobolectricTestRunner.class)
public class ExamShellConsentTest {

    @Rule
    public TestServer server = new TestServer();

    /** The shell as the exam page's bridge opens it for a user whose ID card is on file, once the server has created the exam session. */
    private static ExamShellActivity openAtConsent() throws Exception {
        ExamPage.signIn("13700137000");
        Intent intent = ExamPage.startExam(1);
        assertEquals(ExamShellActivity.class.getName(), intent.getComponent().getClassName());
        ExamShellActivity shell = Robolectric.buildActivity(ExamShellActivity.class, intent).setup().get();
        waitFor(() -> shell.h);
        assertTrue(shell.h);
        shell.showStep(ExamShellActivity.Step.CONSENT);
        return shell;
    }

    /** Consent, the face photo from the front camera's preview, the exam recorded in segments, the hand-in, the finish. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {PhonePreview.class, PhonePreview.Session.class, PhoneRecorder.class})
    public void anExamineeGoesThroughConsentFaceCheckAndExamToTheFinish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneRecorder.installFrontCamera(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Bitmap seen = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        seen.eraseColor(Color.rgb(230, 190, 160));
        File image = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            seen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.image", image.getPath());
        try {
            ExamShellActivity shell = openAtConsent();
            shell.findViewById(R.id.bt_step_primary).performClick();
            waitFor(() -> shell.currentStep != ExamShellActivity.Step.CONSENT);
            assertEquals(ExamShellActivity.Step.FACE, shell.currentStep);
            assertFalse(shell.consentSubmitting);

            FaceCaptureFragment face = (FaceCaptureFragment) shell.currentStepFragment();
            waitFor(PhonePreview::streaming);
            shell.findViewById(R.id.bt_face_capture).performClick();
            waitFor(() -> face.finished);
            assertEquals("✓ 核验通过", face.actionLabel.getText().toString());
            // the photo is what the front camera showed in the preview
            assertEquals(Color.rgb(230, 190, 160), face.snapshotBitmap.getPixel(480, face.snapshotBitmap.getHeight() / 2));

            shell.findViewById(R.id.bt_step_primary).performClick();
            assertEquals(ExamShellActivity.Step.EXAM, shell.currentStep);
            // during the exam the front camera records: segment 1 fills (half a minute) and is acked
            for (int i = 0; i < 40 && (shell.session.getSegment(1) == null || !shell.session.getSegment(1).acked); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            assertTrue(shell.session.getSegment(1).acked);
            shell.examFragment.bridge.onSubmitted("{\"score\":90}");
            waitFor(() -> shell.currentStep == ExamShellActivity.Step.FINISH);
            assertEquals(ExamShellActivity.Step.FINISH, shell.currentStep);
            assertTrue(shell.submittedPassed);
            // the hand-in stops the recording: the last segment goes up and the recording is final at it
            waitFor(() -> shell.session.isRecordingFinal() && shell.session.countPendingUpload() == 0);
            assertEquals(2, shell.session.getFinalLastSeq());
            assertTrue(shell.session.getSegment(2).acked);

            shell.findViewById(R.id.bt_step_primary).performClick();
            assertTrue(shell.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(shell).getResultCode());
        } finally {
            System.clearProperty("camera.image");
        }
    }

    /** The home tab's classroom page (www.app.example, served by the same stand-in) may not start an exam. */
    @Test
    public void aPageOffTheExamHostCannotStartAnExam() throws Exception {
        ExamPage.signIn("13700137000");
        assertNull(ExamPage.startExam("https://www.app.example/pages/study_classroom.html", 1));
        assertEquals("当前页面无权调起考试", ShadowToast.getTextOfLatestToast());
    }

    /** Back on the discipline sheet, nothing ticked, leaves the exam instead of leaving it to start unconfirmed. */
    @Test
    public void backOnTheDisciplineSheetLeavesTheExam() throws Exception {
        ExamShellActivity shell = openAtConsent();
        shell.showStep(ExamShellActivity.Step.ENTRY);
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void failedConsentRestoresTheButtonAndShowsTheError() throws Exception {
        ExamShellActivity shell = openAtConsent();
        View primary = shell.findViewById(R.id.bt_step_primary);
        String live = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            primary.performClick();
            assertFalse(primary.isEnabled());
            waitFor(primary::isEnabled);
        } finally {
            System.setProperty("app.server", live);
        }

        assertTrue(primary.isEnabled());
        assertEquals(ExamShellActivity.Step.CONSENT, shell.currentStep);
        TextView hint = shell.findViewById(R.id.tv_step_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertFalse(hint.getText().toString().isEmpty());

        // a second try goes through
        primary.performClick();
        waitFor(() -> shell.currentStep != ExamShellActivity.Step.CONSENT);
        assertEquals(ExamShellActivity.Step.FACE, shell.currentStep);
    }
}
