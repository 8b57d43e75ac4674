/*
 * Walks the two-step question form. Step one refuses to go on until its choices are made, then
 * passes a QuestionCreateEntity in its Intent to step two. In step two, text, an image and a
 * gender are entered, and 发布 sends the question. The text and image list are saved as a draft in
 * PrefsCache, and the tests check that draft after a refused send, after a successful send, and
 * across reopenings of step two. Each tap in the file goes through tap(), so the posted work of
 * one tap has run before the next assertion. The last test only checks that
 * ChooseRemindersActivity returns the tapped answerer's nickname.
 */
package com.peltavan.android.full.user.home;

import static com.peltavan.android.full.user.home.HomeJobSupport.launched;
import static com.peltavan.android.full.user.home.HomeJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.entity.QuestionCreateEntity;
import com.peltavan.android.full.user.question.ui.activity.ChooseRemindersActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionCreateOneActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionCreateTwoActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtils;
import unnamed.PrefsCache;
import unnamed.UserConfigStore;
import unnamed.UserInfo;

/** Job 5: asking a question in two steps; too short a question is refused, the draft follows each change. */
@RunWith(RobolectricTestRunner.class)
public class QuestionCreateJobTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void logIn() {
        HomeJobSupport.logIn("30099");
    }

    private static void tap(android.app.Activity activity, int id) {
        // the tap guard keeps its last tap across screens: each tap here is a user's own
        ClickUtils.clearClickGuard();
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, such as a toast or a started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first step, its choices made, hands its entity to the second. */
    private static QuestionCreateTwoActivity secondStep() {
        QuestionCreateOneActivity.onStartActivity();
        QuestionCreateOneActivity one = Robolectric.buildActivity(QuestionCreateOneActivity.class, launched()).setup().get();
        // Next is pressed before any choice is made, so step one shows a tip and does not move on.
        tap(one, R.id.bt_next);
        assertEquals(one.getString(R.string.add_question_tip_1), ShadowToast.getTextOfLatestToast());
        // Toggling show-name and private is what makes the entity carry 1 for both, as checked
        // below.
        tap(one, R.id.bt_show_name);
        tap(one, R.id.bt_private);
        tap(one, R.id.bt_next);
        // The Intent that step one started carries the entity under "question_create_entity", and
        // step two is built from that same Intent.
        Intent next = launched();
        QuestionCreateEntity entity = next.getParcelableExtra("question_create_entity");
        assertEquals(1, entity.getShowName());
        assertEquals(1, entity.getUserReadType());
        // The tests call secondStep again to reopen step two, each time through step one, so a
        // reopened screen sees whatever draft the previous one left.
        return Robolectric.buildActivity(QuestionCreateTwoActivity.class, next).setup().get();
    }

    @Test
    public void aQuestionIsAskedInTwoStepsAndThenListed() throws Exception {
        QuestionCreateTwoActivity two = secondStep();
        // an image from the system picker (从相册选择): uploaded, then sent with the question
        File photo = new File(two.getCacheDir(), "photo.jpg");
        // A real file in the cache dir gives the picker result a file Uri that the screen can
        // read.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // The picker result is fed straight to onActivityResult, as if the system picker had
        // returned this Uri.
        two.onActivityResult(116, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String text = "最近工作换了城市，总觉得孤单，周末也不想出门，这样下去怎么办？";
        ((EditText) two.findViewById(R.id.et_content)).setText(text);
        // The gender tap comes after the text is set, and the draft checked next holds that text.
        tap(two, R.id.bt_female);
        assertTrue(PrefsCache.getInstance().getQuestionDraft().contains(text));
        // bt_female sets the entity's sex to 0.
        assertEquals(0, two.entity.getSex());

        tap(two, R.id.tv_actionbar_right);
        // The wait covers the send that follows the tap, which ends by opening the question's
        // detail list.
        waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        assertEquals(QuestionDetailListActivity.class.getName(), launched().getComponent().getClassName());

        // Page 1 with an empty keyword is expected to have the question just sent at index 0.
        BaseQuestionEntity newest = DataCenter.getInstance().getQuestionList(1, "", 0).blockingFirst().getData().get(0);
        assertEquals(text, newest.getMsg());
        assertEquals(1, newest.getImages().size());
        // After a successful send, the draft is cleared to an empty string.
        assertEquals("", PrefsCache.getInstance().getQuestionDraft());
    }

    @Test
    public void tooShortAQuestionIsRefusedAndKeptAsADraft() {
        QuestionCreateTwoActivity two = secondStep();
        // empty content: 发布 stays disabled
        assertFalse(two.findViewById(R.id.tv_actionbar_right).isEnabled());
        ((EditText) two.findViewById(R.id.et_content)).setText("睡不着");
        // The send is refused with add_question_tip_4, and the typed text stays in the draft.
        tap(two, R.id.tv_actionbar_right);
        assertEquals(two.getString(R.string.add_question_tip_4), ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsCache.getInstance().getQuestionDraft().contains("睡不着"));
    }

    @Test
    public void aRestoredImageBesideAnEmptyEntryIsDeleted() {
        QuestionCreateEntity draft = new QuestionCreateEntity();
        // The saved image string is comma separated: a "null" entry and one url, which step two
        // restores as the add cell plus one image.
        draft.setImage("null,https://files.example/a.jpg");
        // The draft is saved before step two opens, so step two finds it when it is created.
        PrefsCache.getInstance().setQuestionDraft(new Gson().toJson(draft));
        // what the login keeps of the user: the screen restores the draft for a known profile
        UserInfo me = new UserInfo();
        me.setUserId("30099");
        UserConfigStore.getInstance().save(me);
        QuestionCreateTwoActivity two = secondStep();
        // the add cell, then the one image
        assertEquals(2, two.imageAdapter.getDataList().size());
        // Removes index 1, the restored image, through the delete listener that the adapter
        // exposes.
        two.imageAdapter.onDeleteListener.onDelete(two.imageAdapter.getDataList().get(1));
        assertEquals(1, two.imageAdapter.getDataList().size());
        assertEquals("null", two.imageAdapter.getDataList().get(0).getImageUrl());
        // selectedPaths holds only real images, so deleting the one restored image empties it
        // while the add cell stays.
        assertTrue(two.selectedPaths.isEmpty());
    }

    @Test
    public void anAddedOrDeletedImageIsKeptInTheDraft() throws Exception {
        // what the login keeps of the user: the screen restores the draft for a known profile
        UserInfo me = new UserInfo();
        me.setUserId("30099");
        UserConfigStore.getInstance().save(me);
        QuestionCreateTwoActivity two = secondStep();
        File photo = new File(two.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        two.onActivityResult(116, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // One picked image gives exactly one path.
        assertEquals(1, two.selectedPaths.size());
        // left before 发布 and opened again: the image is back
        QuestionCreateTwoActivity again = secondStep();
        // The reopened screen is a new activity, so equal paths show the image came back through
        // the draft.
        assertEquals(two.selectedPaths, again.selectedPaths);
        // deleted, then opened once more: it stays deleted
        again.imageAdapter.onDeleteListener.onDelete(again.imageAdapter.getDataList().get(1));
        assertTrue(secondStep().selectedPaths.isEmpty());
    }

    /** Whom to remind: nothing in the app starts this screen (the question chat uses ChooseRemindersDialog). */
    @Test
    public void aChosenAnswererGoesBackToTheAsker() {
        // Built with no Intent: the screen needs no extras to list answerers.
        ChooseRemindersActivity choose = Robolectric.buildActivity(ChooseRemindersActivity.class).setup().get();
        AnswerEntity answer = new AnswerEntity();
        answer.setUserName("咨询师1");
        ArrayList<AnswerEntity> answers = new ArrayList<>();
        answers.add(answer);
        // update fills the adapter directly, so no server request is involved.
        choose.adapter.update(answers);
        choose.onListItemClicked(0);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The chosen nickname goes back under "LISTENER_NICKNAME" in a RESULT_OK result, and the
        // screen finishes.
        assertEquals("咨询师1", shadowOf(choose).getResultIntent().getStringExtra("LISTENER_NICKNAME"));
        assertTrue(choose.isFinishing());
    }
}
