/*
 * Checks the certified training list that a counsellor's page opens. Signed in, tapping the page's
 * more button must start CertifiedTrainingListActivity, which fills its adapter from the
 * TestServer, or shows the no-more-data toast when the counsellor has no trainings. Signed out,
 * starting the list from a notification must send the user to LoginFirstActivity instead.
 * lastStarted drains the queue of started activities so that only the newest start is checked.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.consultation.ConsultationJobsTest;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.CertifiedTraining;
import unnamed.LoginSession;
import unnamed.PrefsCache;

/** Job 3: a counsellor's page opens its certified trainings from the server; none is shown as none. */
@RunWith(RobolectricTestRunner.class)
public class CertifiedTrainingListTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void agreePrivacy() {
        // Both singletons are dropped so the privacy flag below is written into fresh preferences
        // of this test's application.
        PrefsCache.instance = null;
        LoginSession.instance = null;
        // The user agreed to the privacy terms at the first start: the screen's messages show from then on.
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).apply();
    }

    /** The screen the app opened last (since the last look), by its class name. */
    private static Intent lastStarted() {
        // Each getNextStartedActivity call removes one entry, so the loop empties the queue and
        // keeps the last one; it returns null when nothing was started, and the callers would then
        // fail on getComponent.
        Intent next, last = null;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    /** The counsellor's page, its trainings' 更多 tapped: the list that opens, once the server answered. */
    private static CertifiedTrainingListActivity open(String expertId) throws InterruptedException {
        // Signs in as 110003, opens the counsellor's detail fragment and clicks its more button,
        // which records the start intent.
        ConsultationJobsTest.signIn("110003");
        ConsultationJobsTest.openDetail(expertId).requireView().findViewById(R.id.bt_certified_training_more).performClick();
        Intent intent = lastStarted();
        assertEquals(CertifiedTrainingListActivity.class.getName(), intent.getComponent().getClassName());
        CertifiedTrainingListActivity activity = Robolectric.buildActivity(CertifiedTrainingListActivity.class, intent).setup().get();
        String none = activity.getString(R.string.common_none_more_data);
        // Waits up to 250 times at 20 ms each, about 5 s, until either outcome appears: the
        // no-more-data toast or a filled adapter.
        for (int i = 0; i < 250 && !none.equals(ShadowToast.getTextOfLatestToast()) && activity.simpleAdapter.getData().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void trainingsOfTheCounsellorAreListed() throws Exception {
        CertifiedTrainingListActivity activity = open("20001");
        // The two courses are expected at positions 0 and 1, in this order.
        assertEquals("认知行为疗法初级培训", ((CertifiedTraining.TrainingItemData) activity.simpleAdapter.getData().get(0)).getCourseName());
        assertEquals("家庭治疗连续培训", ((CertifiedTraining.TrainingItemData) activity.simpleAdapter.getData().get(1)).getCourseName());
    }

    @Test
    public void counsellorWithoutTrainingsShowsAnEmptyList() throws Exception {
        CertifiedTrainingListActivity activity = open("20002");
        assertEquals(0, activity.simpleAdapter.getData().size());
        assertEquals(activity.getString(R.string.common_none_more_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutTheListAsksForTheLoginFirst() throws Exception {
        // No signIn runs here, and the @Before reset left no session, so the list is expected to
        // divert to the login screen.
        CertifiedTrainingListActivity.startFromNotification("20001", "咨询师1");
        Intent intent = lastStarted();
        assertEquals(LoginFirstActivity.class.getName(), intent.getComponent().getClassName());
    }
}
