/*
 * Drives a voice call through TRTCVideoCallActivity and then checks the call records it leaves. It
 * uses CallJobTest's dial, settle and signIn helpers and PeerSteps for the other phone's actions.
 * The records are checked in the user's UserCallRecordRepository or the counsellor's
 * ExpertCallRecordManager, and on the list and detail screens that show them. Before each test the
 * phone signs in as 130008 with microphone permissions. After each test any call is hung up,
 * because TRTCAVCallImpl is a shared instance that outlives a single test. A record is expected
 * only when both sides turn case recording on before the hang-up. The supervision test instead
 * inserts a record directly and works through the counsellor's list.
 */
package com.peltavan.android.full.user.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.peltavan.android.full.user.live.CallJobTest.dial;
import static com.peltavan.android.full.user.live.CallJobTest.settle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavan.android.full.user.PeerSteps;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.live.CallJobTest;
import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserCallRecordListActivity;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.ui.TRTCVideoCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.CallRecord;
import unnamed.CallRecord2;
import unnamed.CallSessionStore;
import unnamed.ClickUtils;
import unnamed.ExpertCallRecordManager;
import unnamed.LoginSession;

/** Job 6: a call in which both sides keep the AI case record leaves a record that the user's (or the counsellor's) call records list. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobTest {

    /**
     * JUnit makes a new test-class instance per test method, so each test has its own server.
     */
    @Rule
    public TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TRTCAVCallImpl call = TRTCAVCallImpl.sharedInstance();

    @Before
    public void signIn() throws ReflectiveOperationException {
        // Every test starts as user 130008. Tests on the counsellor side call signIn again with
        // 10001.
        CallJobTest.signIn(app, "130008");
        // The second permission is granted by its raw string name, next to the RECORD_AUDIO
        // constant.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, "android.permission.FOREGROUND_SERVICE_MICROPHONE");
    }

    @After
    public void noCallLeft() {
        // Hangs up even when the test already ended the call. Idling the main looper then runs
        // whatever the hang-up posted, before the next test begins.
        call.hangup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The voice call that a counsellor's page offers, answered on the other side. */
    private TRTCVideoCallActivity answeredCall() throws InterruptedException {
        // dial() opens the call screen, and peerAccept() has the far side answer. settle() lets
        // the answer reach the screen before the test goes on.
        TRTCVideoCallActivity screen = dial();
        call.peerAccept();
        settle();
        return screen;
    }

    /**
     * Depth-first search of the view tree for any TextView whose text contains the given text. Its
     * children are searched only when the view is a ViewGroup, and the loop's instanceof test ends
     * it at once for leaf views. For example, a decor view holding a list row with a TextView
     * reading "咨询师6" returns true for "咨询师6".
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Both sides turn the AI case record on, then this phone hangs up; the call's id. */
    private static String bothRecordThenHangUp(TRTCVideoCallActivity screen) throws Exception {
        // The call id is read while the call is still live, and the kept record is looked up by it
        // after the hang-up.
        String callId = CallSessionStore.getInstance().getCallId();
        // The peer turns recording on first, then this phone taps its own switch. Both are on
        // before bt_end is pressed, which is the condition for a record to be kept.
        PeerSteps.play("peer airecord on");
        screen.findViewById(R.id.mIvSwitchCaseRecord).performClick();
        settle();
        screen.findViewById(R.id.bt_end).performClick();
        settle();
        return callId;
    }

    @Test
    public void aCallRecordedOnBothSidesIsKeptAndListed() throws Exception {
        TRTCVideoCallActivity screen = answeredCall();
        String callId = bothRecordThenHangUp(screen);

        // Looked up synchronously by the call id read before the hang-up. The result is null when
        // no record was kept.
        CallRecord kept = UserCallRecordRepository.getDefault().getByCallIdBlocking(callId);
        assertNotNull(kept);
        assertEquals("咨询师6", kept.getOtherPartyName());
        Activity records = Robolectric.buildActivity(UserCallRecordListActivity.class).setup().get();
        settle();
        assertTrue(shows(records.getWindow().getDecorView(), "咨询师6"));
        // The first four characters of the record's date time must appear somewhere on the list
        // screen.
        assertTrue(shows(records.getWindow().getDecorView(), kept.getDateTime().substring(0, 4)));
        // String comparison: a date time such as "2025-…" compares greater than "2020", while an
        // empty or zero-filled value does not.
        assertTrue(kept.getDateTime().compareTo("2020") > 0);
        // the call's length, which its end gives
        assertTrue(UserCallRecordRepository.getDefault().getByCallIdBlocking(callId).getDuration() > 0);
    }

    @Test
    public void aUsersCallLeavesTheCounsellorsRecordWithItsLength() throws Exception {
        // Re-signs in as 10001 with CurrentUserType 2. The record checked afterwards is the one
        // ExpertCallRecordManager keeps for that account.
        CallJobTest.signIn(app, "10001");
        LoginSession.getInstance().plainPrefs.edit().putInt("CurrentUserType", 2).commit();
        // the user 130008 calls the counsellor from their own phone, through the server
        PeerSteps.play("peer call 130008 voice");
        settle();
        // The incoming call screen is built from the intent the app started when the peer's call
        // arrived.
        TRTCVideoCallActivity screen = Robolectric.buildActivity(TRTCVideoCallActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.bt_answer).performClick();
        settle();
        String callId = bothRecordThenHangUp(screen);

        CallRecord2 kept = ExpertCallRecordManager.getRecordByCallId(callId);
        assertNotNull(kept);
        // The counsellor's record names the caller 130008 as its user.
        assertEquals(130008, kept.getUserId());
        // The end time must be later than the start time, so the record carries a positive length.
        assertTrue(kept.getEndTime() > kept.getStartTime());
    }

    @Test
    public void aSupervisionAskedForARecordIsLinkedToItAndShownOnItsDetail() throws Exception {
        CallJobTest.signIn(app, "10001");
        // The record is inserted directly, with no call behind it, and given a fixed start time
        // that is checked unchanged at the end.
        CallRecord2 record = new CallRecord2();
        record.setExpertId(10001);
        record.setUserId(110003);
        record.setUserName("小督");
        record.setStartTime(1765670400L);
        record.setManualContent("第一次倾听，情绪平稳");
        ExpertCallRecordManager.insertRecordSync(record);
        ExpertCallRecordListActivity list = Robolectric.buildActivity(ExpertCallRecordListActivity.class).setup().get();
        settle();
        // the list may hold earlier records too
        int at = 0;
        // Earlier tests may have left records in the list, so the test walks the view model's list
        // until it finds this record's user name.
        while (!"小督".equals(list.viewModel.callRecords.get(at).getUserName())) {
            at++;
        }
        list.viewModel.callRecords.get(at).setSelected(true);
        // Clears ClickUtils' click guard before the button press, as the tap helpers elsewhere in
        // these tests do.
        ClickUtils.clearClickGuard();
        list.findViewById(R.id.mBtGenerateSupervision).performClick();
        settle();

        // the report's id goes on the record, whose time stays; the answer saves the record in the
        // background while the list reloads, so a slow save shows on the list's next load
        CallRecord2 kept = (CallRecord2) list.simpleAdapter.getItem(at);
        // Up to 20 reloads, stopping once the item at the same index has a positive supervision
        // report id. The item is re-read after each reload because loadRecords replaces the list's
        // entries.
        for (int i = 0; i < 20 && kept.getSupervisionReportId() <= 0; i++) {
            list.viewModel.loadRecords();
            settle();
            kept = (CallRecord2) list.simpleAdapter.getItem(at);
        }
        assertEquals("小督", kept.getUserName());
        assertEquals(1765670400L, kept.getStartTime());
        assertTrue(kept.getSupervisionReportId() > 0);
        // Clicking the row starts the detail screen, which is then built from that started intent.
        list.onListItemClicked(at);
        Activity detail = Robolectric.buildActivity(ExpertCallRecordDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mSclSupervisionComment).getVisibility());
        // the supervisor's comment, as the server wrote it
        assertTrue(shows(detail.getWindow().getDecorView(), "共 0 次通话，来访者发言 0 条"));
    }

    @Test
    public void aCallRecordedOnOneSideOnlyLeavesNoRecord() throws Exception {
        // Only this phone turns case recording on; the peer never plays "airecord on". No record
        // is expected for this call id.
        TRTCVideoCallActivity screen = answeredCall();
        String callId = CallSessionStore.getInstance().getCallId();
        screen.findViewById(R.id.mIvSwitchCaseRecord).performClick();
        settle();
        screen.findViewById(R.id.bt_end).performClick();
        settle();

        assertNull(UserCallRecordRepository.getDefault().getByCallIdBlocking(callId));
    }
}
