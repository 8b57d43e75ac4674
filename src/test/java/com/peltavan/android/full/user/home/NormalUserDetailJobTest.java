/*
 * Drives the user page end to end in Robolectric against the TestServer rule. A second account
 * posts a question with its name shown. The logged-in viewer opens that question's detail list and
 * taps the asker's portrait, and the Intent this starts is used to build NormalUserDetailActivity.
 * The test then checks the name, the single listed question, and the friend button before and
 * after a tap. The @Before method logs in as "30099" for each test, and the login changes in the
 * middle of the first test make the asker and the viewer two different users.
 */
package com.peltavan.android.full.user.home;

import static com.peltavan.android.full.user.home.HomeJobSupport.launched;
import static com.peltavan.android.full.user.home.HomeJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.entity.QuestionCreateEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: a user's page that a list links to, with the questions that user asked openly. */
@RunWith(RobolectricTestRunner.class)
public class NormalUserDetailJobTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own TestServer
     * rule object.
     */
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void logIn() {
        HomeJobSupport.logIn("30099");
    }

    @Test
    public void aUserPageShowsTheUserAndTheQuestionsAsked() throws InterruptedException {
        // 用户8000 (13800138000, a plain user) asks a question with her name shown
        HomeJobSupport.logIn(DataCenter.getInstance().umengLogin("token-13800138000").blockingFirst().getData().getUserId());
        QuestionCreateEntity ask = new QuestionCreateEntity();
        // Show-name 1 makes this the asker's open question, the kind the user page is expected to
        // list.
        ask.setShowName(1);
        ask.setMsg("下个月要换部门了，担心和新同事处不好，每天都在想这件事，怎么办？");
        String qid = DataCenter.getInstance().createQuestion(ask).blockingFirst().getQuestion().getQuestionId();
        // another user on her question's page: a tap on her portrait
        HomeJobSupport.logIn("30099");
        ArrayList<BaseQuestionEntity> questions = new ArrayList<>();
        questions.add(new BaseQuestionEntity(qid));
        QuestionDetailListActivity.Companion.start(0, questions);
        QuestionDetailListActivity page = Robolectric.buildActivity(QuestionDetailListActivity.class, launched()).setup().get();
        // The portrait is tapped only once the current fragment exists and its questionInfo is
        // filled.
        waitFor(() -> page.getCurrentFragment() != null && page.getCurrentFragment().questionInfo != null);
        page.getCurrentFragment().portraitView.performClick();
        // The click starts the user page asynchronously; once its Intent is queued, launched()
        // hands it to buildActivity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        NormalUserDetailActivity activity = Robolectric.buildActivity(NormalUserDetailActivity.class, launched()).setup().get();
        // The question list and the user info arrive separately, so both are awaited before any
        // assertion.
        waitFor(() -> activity.adapter.getDataList().size() > 0 && activity.userInfo != null);

        assertEquals("用户8000", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // Exactly one row, because the asker has only the one question just created.
        assertEquals(1, activity.adapter.getDataList().size());
        assertEquals(qid, ((BaseQuestionEntity) activity.adapter.getDataList().get(0)).getQuestionId());
        TextView friend = activity.findViewById(R.id.bt_friend);
        assertEquals(activity.getString(R.string.user_detail_add_friend), friend.getText().toString());
        // 加好友: the page asks again and she is a friend
        friend.performClick();
        // The label changes only after the friend request returns and the page asks again, so the
        // text is polled rather than read at once.
        waitFor(() -> activity.getString(R.string.user_detail_delete_friend).contentEquals(friend.getText()));
        assertEquals(activity.getString(R.string.user_detail_delete_friend), friend.getText().toString());
    }

    @Test
    public void aPageWithNoUserCloses() {
        // With no user in the Intent, the page is expected to finish itself during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalUserDetailActivity.class);
        assertTrue(Robolectric.buildActivity(NormalUserDetailActivity.class, intent).setup().get().isFinishing());
    }
}
