package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiResponse3;
import unnamed.CertifiedTraining;
import unnamed.GeiliApi;
import unnamed.RequestParams;

/** The counsellor's certified training: a draft is saved on the server; a submission checks its fields first. */
@RunWith(RobolectricTestRunner.class)
public class CertifiedTrainingJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aDraftWithACourseNameIsSavedAndThePageCloses() throws InterruptedException {
        AddCertifiedTrainingActivity activity = Robolectric.buildActivity(AddCertifiedTrainingActivity.class).setup().get();
        activity.courseNameEdit.setText("正念减压八周课程");
        activity.studyDurationEdit.setText("16");

        activity.submitCertificate(1);
        // the request runs on an io thread: wait for its answer in real time
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertTrue(ShadowToast.getTextOfLatestToast(), activity.isFinishing());
        TreeMap<String, Object> params = RequestParams.create();
        params.put("keyword", "正念减压");
        ApiResponse3<List<CertifiedTraining.TrainingItemData>> found = (ApiResponse3<List<CertifiedTraining.TrainingItemData>>)
                GeiliApi.wrapFlowable(GeiliApi.apiService.getSkillTrainingList("https://api.service.example/cgibinv5/searchskilltemplate", params)).blockingFirst();
        assertEquals(1, found.getData().size());
        assertEquals(16, found.getData().get(0).getStudyDuration());
        assertEquals(CertifiedTraining.CERTIFIED_TRAINING_STATUS_DRAFT, found.getData().get(0).getStatus());
    }

    @Test
    public void aSubmissionWithoutADescriptionIsStoppedAtThatField() {
        AddCertifiedTrainingActivity activity = Robolectric.buildActivity(AddCertifiedTrainingActivity.class).setup().get();
        activity.courseNameEdit.setText("家庭治疗连续培训");

        activity.submitCertificate(2);
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.add_certified_training_description_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.viewModel.isSubmitting);
    }
}
