/*
 * Opens question detail lists by id and checks answers, holds and deletes through the page's
 * QuestionAnswerViewModel. Each LiveData field checked here (questionResult, answerResult,
 * answerFailed, holdResult, deleteResult) turns non-null when its request returns. refetch clears
 * questionResult to null before asking again, so a wait on it cannot be satisfied by the earlier
 * value. Logging in as another user between calls changes what the server reports for each viewer,
 * such as an answer's status or a hold. The last test hosts QuestionMessageFragment in the same
 * activity and records its listener calls in a two-slot array.
 */
package com.peltavan.android.full.user.home;

import static com.peltavan.android.full.user.home.HomeJobSupport.launched;
import static com.peltavan.android.full.user.home.HomeJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.peltavan.android.full.user.question.ui.fragment.QuestionMessageFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PopActionHandler;
import unnamed.QuestionAnswerViewModel;

/** Job 6: a question with its answers in QuestionDetailListActivity; answering and deleting one's answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailJobTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void logIn() {
        HomeJobSupport.logIn("30099");
    }

    /**
     * Builds a one-question list at position 0; start() queues the Intent, and launched() returns
     * it so the activity can be built.
     */
    private static QuestionDetailListActivity open(String qid) {
        ArrayList<BaseQuestionEntity> questions = new ArrayList<>();
        questions.add(new BaseQuestionEntity(qid));
        QuestionDetailListActivity.Companion.start(0, questions);
        return Robolectric.buildActivity(QuestionDetailListActivity.class, launched()).setup().get();
    }

    /** Fetches the question again and gives it once the answer is in. */
    private static BaseQuestionEntity refetch(QuestionDetailListActivity activity, String qid) throws InterruptedException {
        QuestionAnswerViewModel vm = activity.getViewModel();
        // Clearing the value first means the wait below sees only the result of the new fetch.
        vm.questionResult.setValue(null);
        activity.fetchQuestion(qid);
        waitFor(() -> vm.questionResult.getValue() != null);
        return vm.questionResult.getValue();
    }

    @Test
    public void theQuestionShowsItsAnswersTakesOneAndItsAuthorDeletesIt() throws InterruptedException {
        QuestionDetailListActivity activity = open("q1");
        QuestionAnswerViewModel vm = activity.getViewModel();
        waitFor(() -> vm.questionResult.getValue() != null);
        // q1 starts with two answers on the server.
        assertEquals(2, vm.questionResult.getValue().getAnswers().size());

        // "m1" is the local message id; on a failure, answerFailed reports it back, as the
        // empty-answer test checks.
        activity.onSendText("q1", "m1", "谢谢，我今晚试试写下来。", "", true);
        waitFor(() -> vm.answerResult.getValue() != null);
        // answerResult is an array, and its index 2 holds the stored AnswerEntity.
        AnswerEntity stored = (AnswerEntity) vm.answerResult.getValue()[2];
        assertEquals("谢谢，我今晚试试写下来。", stored.getMsg());

        BaseQuestionEntity question = refetch(activity, "q1");
        assertEquals(3, question.getAnswers().size());
        // Index 2 is the answer just sent, after the two that were already there.
        AnswerEntity mine = question.getAnswers().get(2);
        // the server lets the viewer delete only their own answer
        assertEquals(0, question.getAnswers().get(0).getStatus());
        assertEquals(1, mine.getStatus());

        MessageInfo message = new MessageInfo();
        message.setAnswerEntity(mine);
        // onActionClick with action 0 on the message wrapping this answer is the delete here, as
        // the deleteResult wait and the count below confirm.
        new PopActionHandler(activity, 2).onActionClick(0, message);
        waitFor(() -> vm.deleteResult.getValue() != null);
        // the delete's result reached the page: its pending delete is consumed
        assertTrue(activity.getPendingMessages().isEmpty());
        // Back to two answers, so the delete took effect on the server.
        assertEquals(2, refetch(activity, "q1").getAnswers().size());
    }

    @Test
    public void aQuestionHeldIsHeldForItsHolderOnly() throws InterruptedException {
        QuestionDetailListActivity activity = open("q3");
        QuestionAnswerViewModel vm = activity.getViewModel();
        waitFor(() -> vm.questionResult.getValue() != null);
        // onBbClick asks the server to hold q3 for the logged-in user.
        activity.onBbClick("q3");
        waitFor(() -> vm.holdResult.getValue() != null);
        assertTrue(refetch(activity, "q3").isHold());
        // another user sees it not held by them
        HomeJobSupport.logIn("30098");
        // The same activity refetches under the new login, which shows the held flag is per
        // viewer.
        assertFalse(refetch(activity, "q3").isHold());
    }

    @Test
    public void anEmptyAnswerIsRefusedAndItsMessageMarkedFailed() throws InterruptedException {
        QuestionDetailListActivity activity = open("q2");
        QuestionAnswerViewModel vm = activity.getViewModel();

        // An empty text still goes through the send path, and the refusal arrives as answerFailed.
        activity.onSendText("q2", "m2", "", "", true);
        waitFor(() -> vm.answerFailed.getValue() != null);

        // Index 1 of the failure array is the local message id, so the page can mark that message
        // as failed.
        assertEquals("m2", vm.answerFailed.getValue()[1]);
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing was stored, so q2 still has no answers.
        assertEquals(0, refetch(activity, "q2").getAnswers().size());
    }

    /** Job 8: a plain user's answer; another user taps its row and her 用户详情 opens. */
    @Test
    public void aPlainUsersAnswerRowOpensHerUserPage() throws InterruptedException {
        HomeJobSupport.logIn(DataCenter.getInstance().umengLogin("token-13800138000").blockingFirst().getData().getUserId());
        QuestionDetailListActivity activity = open("q2");
        QuestionAnswerViewModel vm = activity.getViewModel();
        activity.onSendText("q2", "m3", "我也常和家里吵，后来先写信再当面谈，好多了", "", true);
        waitFor(() -> vm.answerResult.getValue() != null);
        // The login switches back to the viewer before the refetch, so the avatar tap opens
        // another user's page.
        HomeJobSupport.logIn("30099");
        // The second account's answer is the only one on q2, so it is at index 0.
        AnswerEntity hers = refetch(activity, "q2").getAnswers().get(0);
        // onAvatarClick with the answer's user id starts the user page, and launched() gives back
        // its Intent.
        activity.onAvatarClick(hers.getUserId());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        NormalUserDetailActivity page = Robolectric.buildActivity(NormalUserDetailActivity.class, launched()).setup().get();
        waitFor(() -> page.userInfo != null);
        assertEquals("用户8000", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Job 8: QuestionMessageFragment, the older page of the same detail (nothing in the app adds it:
     * the built pager pages QuestionDetailFragment), hosted by QuestionDetailListActivity as its
     * casts expect: the question's header and answers, the asker's picture, an answer sent.
     */
    @Test
    public void theQuestionMessagePageShowsTheAnswersAndSendsOne() throws InterruptedException {
        QuestionDetailListActivity activity = open("q1");
        QuestionAnswerViewModel vm = activity.getViewModel();
        waitFor(() -> vm.questionResult.getValue() != null);
        ChatInfo chat = new ChatInfo();
        chat.setType(2);
        // The ChatInfo placed under "msg_content" names q1 as the chat id.
        chat.setId("q1");
        Bundle args = new Bundle();
        args.putParcelable("msg_content", chat);
        QuestionMessageFragment fragment = new QuestionMessageFragment();
        fragment.setArguments(args);
        // Slot 0 records the user id from a portrait tap, and slot 1 records "questionId:msg" from
        // a submitted answer.
        String[] heard = new String[2];
        fragment.setMessageListener(new QuestionMessageFragment.QuestionMessageListener() {
            public void onPortraitClick(String targetUid) { heard[0] = targetUid; }
            public void onVisibilityChanged(String chatRoomId) { }
            public void onBbClick(String userId) { }
            public void onAnswerSubmitted(String questionId, String msg, String anonymousId, boolean showName) { heard[1] = questionId + ":" + msg; }
            public void onLocalFileSent(String filePath) { }
            public void onResendRequested(MessageInfo messageInfo) { }
        });
        // commitNow attaches the fragment at once, so its view exists before bindQuestion is
        // called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The question the activity already fetched is passed in, so no second request is made.
        fragment.bindQuestion(vm.questionResult.getValue());
        waitFor(() -> false);

        ChatLayout chatLayout = fragment.getView().findViewById(R.id.chat_layout);
        // q1's two answers become two chat rows.
        assertEquals(2, chatLayout.getChatManager().getProvider().getDataSource().size());
        assertTrue(((TextView) fragment.getView().findViewById(R.id.tv_msg)).getText().toString().startsWith("最近总是失眠"));
        fragment.getView().findViewById(R.id.iv_portrait).performClick();
        // The portrait tap reports q1's asker id, 130001.
        assertEquals("130001", heard[0]);

        fragment.sendMessage(MessageInfoUtil.buildTextMessage("谢谢，我今晚试试。"));
        // sendMessage reports the text through onAnswerSubmitted, with q1 as the question.
        assertEquals("q1:谢谢，我今晚试试。", heard[1]);
        // The sent message is added locally as a third row.
        assertEquals(3, chatLayout.getChatManager().getProvider().getDataSource().size());
    }
}
