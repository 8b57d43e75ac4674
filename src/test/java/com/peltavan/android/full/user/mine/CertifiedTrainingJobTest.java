/*
 * Drives the certified-training pages against the test server. The add page's submit with argument
 * 1 saves a draft, which the list page then shows as its last row. The template page reloads its
 * list for a typed word, and the matching row is checked after a real measure and layout. A submit
 * with argument 2 but no description ends on a toast. Each server step runs off the main thread,
 * so the tests poll: they sleep in real time and idle the main looper until the expected state
 * appears or about five seconds pass.
 */
package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;
import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingTemplateActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyCertifiedTrainingListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.CertifiedTraining;
import unnamed.LoginSession;

/** The counsellor's certified training: a draft is saved on the server; a submission checks its fields first; the template search lists what it finds. */
@RunWith(RobolectricTestRunner.class)
public class CertifiedTrainingJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aDraftWithACourseNameIsSavedAndThePageCloses() throws InterruptedException {
        // the seeded listener, signed in: the draft is kept as theirs
        LoginSession.instance = null;
        // The preferences file marks user 110002 as signed in without any login call.
        // LoginSession.instance is nulled first so that the session used later is not one kept
        // from an earlier test.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", true).putString("CurrentUserId", "110002").commit();
        AddCertifiedTrainingActivity activity = Robolectric.buildActivity(AddCertifiedTrainingActivity.class).setup().get();
        activity.courseNameEdit.setText("正念减压八周课程");
        activity.studyDurationEdit.setText("16");

        // Argument 1 takes the draft path; the last test passes 2, which runs the field checks
        // instead.
        activity.submitCertificate(1);
        // the request runs on an io thread: wait for its answer in real time
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            // Each round sleeps 50 ms of real time for the background thread, then runs 100 ms of
            // main-looper work. The 100 rounds cap the wait near five seconds, and the loop ends
            // as soon as the page finishes.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        // The latest toast is the failure message, so a refused save reports the page's words
        // instead of a bare false.
        assertTrue(ShadowToast.getTextOfLatestToast(), activity.isFinishing());
        // the list of the counsellor's trainings shows the draft when it comes back to the front
        MyCertifiedTrainingListActivity list = Robolectric.buildActivity(MyCertifiedTrainingListActivity.class).setup().get();
        // Waits for at least one row. The draft is then read from the last row, which holds only
        // while the server's answer puts the new draft last.
        for (int i = 0; i < 100 && list.simpleAdapter.getItemCount() < 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        CertifiedTraining.TrainingItemData draft = (CertifiedTraining.TrainingItemData)
                list.simpleAdapter.getData().get(list.simpleAdapter.getItemCount() - 1);
        assertEquals("正念减压八周课程", draft.getCourseName());
        assertEquals(16, draft.getStudyDuration());
        // The status constant tells a saved draft apart from a submitted training, so this checks
        // that argument 1 did not submit.
        assertEquals(CertifiedTraining.CERTIFIED_TRAINING_STATUS_DRAFT, draft.getStatus());
    }

    @Test
    public void theTemplateSearchShowsTheTemplatesOfItsWord() throws InterruptedException {
        AddCertifiedTrainingTemplateActivity activity = Robolectric.buildActivity(AddCertifiedTrainingTemplateActivity.class).setup().get();
        // the page's first load (no word) lists every template
        for (int i = 0; i < 100 && activity.simpleAdapter.getItemCount() < 2; i++) {
            // At least two rows means the unfiltered first load has landed. Waiting for it first
            // keeps that answer from arriving after the search and overwriting the filtered list.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The word goes in the field the reload searches by; getFirstData is called directly to
        // reload from the first page.
        activity.schoolEditText.setText("家庭");
        activity.getFirstData();
        // Waiting for exactly one row tells the filtered answer apart from the unfiltered list of
        // two or more.
        for (int i = 0; i < 100 && activity.simpleAdapter.getData().size() != 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("家庭治疗连续培训", ((CertifiedTraining.TrainingItemData) activity.simpleAdapter.getData().get(0)).getCourseName());
        // its row is on screen: the search header leaves the list its room
        android.view.View root = activity.getWindow().getDecorView();
        // Measuring the decor view at an exact 1080 by 1920 and laying it out gives the
        // RecyclerView a real height, so it attaches child views only for rows that fit.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        boolean shown = false;
        // getChildCount counts attached rows only. If the header left the list no height, no child
        // would exist and shown would stay false.
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            android.widget.TextView name = activity.recyclerView.getChildAt(i).findViewById(R.id.tv_course_name);
            // The |= keeps a match from any child, and contentEquals compares the TextView's
            // CharSequence with the String.
            shown |= name != null && "家庭治疗连续培训".contentEquals(name.getText());
        }
        assertTrue(shown);
    }

    @Test
    public void aSubmissionWithoutADescriptionIsStoppedAtThatField() {
        AddCertifiedTrainingActivity activity = Robolectric.buildActivity(AddCertifiedTrainingActivity.class).setup().get();
        activity.courseNameEdit.setText("家庭治疗连续培训");

        // Only the course name is filled, so the checks stop at the description. A single idle
        // runs the posted toast, and no wait is needed.
        activity.submitCertificate(2);
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.add_certified_training_description_hint), ShadowToast.getTextOfLatestToast());
        // The refused check leaves the submitting flag down.
        assertFalse(activity.viewModel.isSubmitting);
    }
}
