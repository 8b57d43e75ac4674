package com.peltavan.android.full.user.proctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.peltavan.android.full.user.proctor.ExamPage.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The exam shell's consent step: an accepted consent moves on, a failed one can be retried. */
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

    @Test
    public void acceptedConsentMovesOnToTheFaceCheck() throws Exception {
        ExamShellActivity shell = openAtConsent();

        shell.findViewById(R.id.bt_step_primary).performClick();
        waitFor(() -> shell.currentStep != ExamShellActivity.Step.CONSENT);

        assertEquals(ExamShellActivity.Step.FACE, shell.currentStep);
        assertFalse(shell.consentSubmitting);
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
