/*
 * Checks the interaction-notice screen against a test server. Each test first calls the server
 * directly over HTTP to add an answer or a follow for another account. It then writes a sign-in
 * into LoginSession's preferences, builds InteractionNoticeActivity with Robolectric, and polls
 * until the screen's notices list fills. The server call has to finish before the screen is built,
 * because the screen loads its notices during setup. LoginSession is shared by every test in the
 * process, so each test writes IsLogin itself rather than relying on what an earlier test left.
 */
package com.peltavan.android.full.user.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.LoginSession;
import unnamed.NoticeResponse;

/** Job 4: the interaction notices are the signed-in user's; without a sign-in the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {
    /**
     * JUnit makes a new instance of the test class for each test method, so each test gets its own
     * TestServer.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Polls up to 200 rounds and stops as soon as done holds. Each round moves the main looper's
     * clock 50 ms ahead, which runs the delayed tasks that fall due. It then sleeps 20 ms of real
     * time so background threads can post their results. In the worst case that is 10 s of looper
     * time and about 4 s of real time. It returns quietly on timeout, so the assertions that
     * follow are what report a failure.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void anAnswerToMyQuestionIsListedAndMarkAllReadReadsIt() throws Exception {
        // another user (140001, on their own phone) answers a question of 130001's
        try (InputStream in = new URL(System.getProperty("app.server") + "/cgibinv5/addanswer?qid=q2&userid=140001&msg="
                + URLEncoder.encode("多聊聊彼此的想法", StandardCharsets.UTF_8)).openStream()) {
            // Reading the whole body means the request has finished before the test signs in and
            // opens the screen.
            in.readAllBytes();
        }
        // commit() writes synchronously, so the sign-in is stored before setup() runs the screen's
        // startup code.
        LoginSession.getInstance().plainPrefs.edit().putBoolean("IsLogin", true).putString("CurrentUserId", "130001").commit();
        // setup() takes the activity through create, start and resume. The notices arrive later,
        // which is why the test polls on the next line.
        InteractionNoticeActivity activity = Robolectric.buildActivity(InteractionNoticeActivity.class).setup().get();
        until(() -> !activity.notices.isEmpty());

        // Keeps the last notice whose content matches the answer text sent above. Notices that
        // earlier tests left on the server are skipped.
        NoticeResponse.NoticeItem mine = null;
        for (NoticeResponse.NoticeItem item : activity.notices) {
            if ("多聊聊彼此的想法".equals(item.getContent())) {
                mine = item;
            }
        }
        // The answer to the question is listed under the action type "comment".
        assertEquals("comment", mine.getActionType());

        // The right action-bar button is the mark-all-read control. The test then waits until the
        // "all" tab's badge is hidden before reopening the screen.
        activity.findViewById(R.id.tv_actionbar_right).performClick();
        until(() -> activity.tabBadges.get("all").getVisibility() == View.GONE);
        // A second, freshly built screen loads its notices anew, so the read flags checked below
        // are not the first screen's in-memory copies.
        InteractionNoticeActivity again = Robolectric.buildActivity(InteractionNoticeActivity.class).setup().get();
        until(() -> !again.notices.isEmpty());
        // Every listed notice must read 1, not only the answer added by this test.
        for (NoticeResponse.NoticeItem item : again.notices) {
            assertEquals(1, item.getIsRead());
        }
    }

    /**
     * Two server calls create one notice of each kind, so that clearing one tab still leaves a
     * count under "all".
     */
    @Test
    public void markAllReadOnOneTabLeavesTheOthersCountedInAll() throws Exception {
        // 140001 answers 130001's question q2 and follows her: a comment and a follow
        for (String call : new String[] {"addanswer?qid=q2&userid=140001&msg=" + URLEncoder.encode("先试着写下来", StandardCharsets.UTF_8),
                "addexpert?userid=140001&expertid=130001"}) {
            try (InputStream in = new URL(System.getProperty("app.server") + "/cgibinv5/" + call).openStream()) {
                in.readAllBytes();
            }
        }
        LoginSession.getInstance().plainPrefs.edit().putBoolean("IsLogin", true).putString("CurrentUserId", "130001").commit();
        // The screen opens with the filter extra set to "comment". The check below then expects
        // marking read to clear only that tab's badge.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InteractionNoticeActivity.class).putExtra("filter", "comment");
        InteractionNoticeActivity activity = Robolectric.buildActivity(InteractionNoticeActivity.class, intent).setup().get();
        until(() -> !activity.notices.isEmpty());

        activity.findViewById(R.id.tv_actionbar_right).performClick();
        TextView all = activity.tabBadges.get("all");
        // Waits until both hold: the comment badge is hidden and the "all" badge reads "1".
        // contentEquals compares the CharSequence directly, without converting it to a String.
        until(() -> activity.tabBadges.get("comment").getVisibility() == View.GONE && "1".contentEquals(all.getText()));
        assertEquals(View.VISIBLE, all.getVisibility()); // the follow is still unread
        assertEquals("1", all.getText().toString());
    }

    @Test
    public void aFollowIsListedForTheFollowedCounsellor() throws Exception {
        // user 140001 follows counsellor 20006 (the detail page's bt_zan: /cgibinv5/addexpert)
        try (InputStream in = new URL(System.getProperty("app.server") + "/cgibinv5/addexpert?userid=140001&expertid=20006").openStream()) {
            in.readAllBytes();
        }
        // Signs in as the followed account 20006, whose notices should include the follow made
        // above.
        LoginSession.getInstance().plainPrefs.edit().putBoolean("IsLogin", true).putString("CurrentUserId", "20006").commit();
        InteractionNoticeActivity activity = Robolectric.buildActivity(InteractionNoticeActivity.class).setup().get();
        until(() -> !activity.notices.isEmpty());

        // Only the first listed notice is checked.
        assertEquals("follow", activity.notices.get(0).getActionType());
    }

    @Test
    public void withoutSignInTheNoticeScreenCloses() {
        // LoginSession is process-wide: a test run earlier in this JVM may have left a sign-in in it.
        LoginSession.getInstance().plainPrefs.edit().putBoolean("IsLogin", false).commit();
        InteractionNoticeActivity activity = Robolectric.buildActivity(InteractionNoticeActivity.class).setup().get();

        assertTrue(activity.isFinishing());
    }
}
