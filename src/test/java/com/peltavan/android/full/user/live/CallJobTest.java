/*
 * Robolectric tests drive a one-to-one call from start to finish. A CallSelectDialog on a bare
 * activity opens the call screen. The shared call model is then moved through its states by its
 * peer methods (peerAccept, peerReject, peerHangup) and by the screen's buttons. Each test checks
 * the model's state, whether the screen is finishing, and side effects such as the started
 * CallService, toasts and the proximity wake lock. signIn resets the stored session and the call
 * manager before each test, and the @After hangup stops a call from carrying into the next test.
 * The call works on its own threads, so each step is followed by settle.
 */
package com.peltavan.android.full.user.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.os.PowerManager;
import android.view.ViewGroup;

import com.peltavan.android.full.user.PeerSteps;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.publics.ui.view.CallSelectDialog;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.ui.CallService;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.liteav.ui.videolayout.TRTCVideoLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.CallSessionStore;
import unnamed.ComposeDialog;
import unnamed.LoginSession;
import unnamed.PrefsCache;

/** A call placed from a counsellor's page: it rings, is answered, runs on its timer and is hung up. */
@RunWith(RobolectricTestRunner.class)
public class CallJobTest {

    /**
     * A JUnit rule, so its set-up and tear-down wrap every test method in this class.
     */
    @Rule
    public TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This field is read when JUnit builds the test instance, before signIn runs. signIn clears
     * the instance fields of CallSessionStore and AVCallManager but not of this class, so every
     * assertion reads this one object.
     */
    private final TRTCAVCallImpl call = TRTCAVCallImpl.sharedInstance();

    @Before
    public void signIn() throws ReflectiveOperationException {
        // the seeded user whose balance pays for calls (RecordsJobTest and ConsultationJobsTest too)
        signIn(app, "130008");
    }

    /** The user signed in with fresh call singletons (RecordsJobTest too). */
    public static void signIn(Application app, String userId) throws ReflectiveOperationException {
        // Static caches outlive a test within one JVM, and nulling them drops whatever an earlier
        // sign-in left behind.
        PrefsCache.instance = null;
        LoginSession.instance = null;
        // the call's stored session belongs to this test's app, not to an earlier test's
        java.lang.reflect.Field session = unnamed.CallSessionStore.class.getDeclaredField("instance");
        // The field is looked up with getDeclaredField and may not be public, so it is opened
        // before it is written; the null receiver in set is used because the field is static.
        session.setAccessible(true);
        session.set(null, null);
        // This drops the manager an earlier test initialised before init is called again at the
        // end of this method.
        java.lang.reflect.Field manager = AVCallManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // commit writes synchronously, so the login flag and user id are stored before init runs.
        app.getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", true).putString("CurrentUserId", userId).commit();
        // what the login registers: the call model's changes reach the call screen
        AVCallManager.getInstance().init();
    }

    @After
    public void noCallLeft() {
        // This ends any call a test left dialing or connected, and the idle delivers the
        // main-thread work the hangup posts.
        call.hangup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the call's threads and the main looper run for about a second (RecordsJobTest too). */
    public static void settle() throws InterruptedException {
        // Each round sleeps 40 ms of real time so the call's threads can run, then advances the
        // paused main looper by 100 ms so delayed posts such as timer ticks fire. 30 rounds give
        // about 1.2 s real and 3 s of looper clock.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A counsellor's page offers the call; the user picks a voice call and the call screen opens. */
    public static TRTCVideoCallActivity dial() throws InterruptedException {
        return dial(R.id.bt_voice_call);
    }

    /** The same with the call the user picks (bt_voice_call or bt_video_call). */
    public static TRTCVideoCallActivity dial(int button) throws InterruptedException {
        return dialing(button).get();
    }

    /** The same, with the controller of the call screen that opened. */
    public static ActivityController<TRTCVideoCallActivity> dialing(int button) throws InterruptedException {
        // A bare activity, brought to resumed by setup, only hosts the dialog.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CallSelectDialog choice = new CallSelectDialog(page);
        choice.show();
        // The counsellor's details are set after show and before the click that uses them.
        choice.setExpertInfo("20006", "咨询师6", "", true);
        // The click does not open the screen at once; the loop below polls for the started intent.
        choice.findViewById(button).performClick();
        Intent intent = null;
        // The loop makes up to 100 tries of 30 ms each, so about 3 s of real time, before
        // assertNotNull fails. getNextStartedActivity consumes the intent, so it is taken only
        // once.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(intent);
        // Robolectric only records the started intent, so the screen is built from it here and set
        // up through create, start and resume.
        ActivityController<TRTCVideoCallActivity> screen = Robolectric.buildActivity(TRTCVideoCallActivity.class, intent).setup();
        settle();
        return screen;
    }

    @Test
    public void callIsAnsweredRunsOnItsTimerAndIsHungUp() throws Exception {
        // Both grants are made before dialing, so no rationale dialog appears (compare
        // refusingTheMicrophoneEndsTheCallScreen).
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, "android.permission.FOREGROUND_SERVICE_MICROPHONE");
        TRTCVideoCallActivity screen = dial();
        assertEquals(TRTCAVCallImpl.STATE_DIALING, call.state);
        assertEquals("20006", call.peerId);

        call.peerAccept();
        settle();
        assertEquals(TRTCAVCallImpl.STATE_CONNECTED, call.state);
        // After settle has advanced the looper by 3 s, the call's counter and the stored session
        // time have both moved past 0.
        assertTrue(call.seconds > 0);
        assertTrue(CallSessionStore.getInstance().getSessionSeconds() > 0);

        // the call's service, which the screen started, runs while the call does
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CallService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run services on its own, so the recorded intent is run through a
        // controller: created, then started with flags 0 and startId 1.
        CallService service = Robolectric.buildService(CallService.class, started).create().startCommand(0, 1).get();

        screen.findViewById(R.id.bt_end).performClick();
        settle();
        assertEquals(TRTCAVCallImpl.STATE_IDLE, call.state);
        assertTrue(screen.isFinishing());
        // no call is active any more: the service stops itself at its next check
        assertEquals("", CallSessionStore.getInstance().getActiveCallId());
        // The service was created while the call was connected, so stopping itself during settle
        // shows it saw the call end.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aCallerWhoseBalanceCannotPayAMinuteIsRefused() throws Exception {
        // This signs in again, over the @Before user, as a user whose balance is too low.
        signIn(app, "30005");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CallSelectDialog choice = new CallSelectDialog(page);
        choice.show();
        choice.setExpertInfo("20006", "咨询师6", "", true);
        choice.findViewById(R.id.bt_voice_call).performClick();
        settle();
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // No call screen was started.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theCounsellorRefusingClosesTheCallScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, "android.permission.FOREGROUND_SERVICE_MICROPHONE");
        TRTCVideoCallActivity screen = dial();
        assertEquals(TRTCAVCallImpl.STATE_DIALING, call.state);

        // The counsellor's side refuses while the call is still dialing.
        call.peerReject();
        settle();
        assertEquals(TRTCAVCallImpl.STATE_IDLE, call.state);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusingTheMicrophoneEndsTheCallScreen() throws Exception {
        // No permission is granted in this test, so the screen shows its rationale dialog instead
        // of dialing.
        TRTCVideoCallActivity screen = dial();
        // the screen explains why it needs the microphone; the user says no
        ComposeDialog rationale = (ComposeDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        // The dialog's listener is called directly with a null view; the same field also handles
        // the OK button.
        rationale.cancelListener.onBtCancelClick(null);
        settle();

        assertEquals(screen.getString(R.string.permission_voice), ShadowToast.getTextOfLatestToast());
        assertEquals(TRTCAVCallImpl.STATE_IDLE, call.state);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void allowingTheVideoCallsPermissionsDialsIt() throws Exception {
        // In this video call nothing is granted beforehand, so the rationale dialog shows.
        TRTCVideoCallActivity screen = dial(R.id.bt_video_call);
        // 确定 asks for what the screen lacks (the camera and the microphone; storage is exempt here); the user allows
        ((ComposeDialog) ShadowDialog.getLatestDialog()).cancelListener.onBtOkClick(null);
        // This reads exactly what the screen passed to requestPermissions, so the grant below
        // matches it.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // Robolectric does not call this back, so it is invoked by hand. A new int array is all
        // zeros, and 0 is PERMISSION_GRANTED, so every asked permission reads as granted.
        screen.onRequestPermissionsResult(196, asked, new int[asked.length]);
        settle();

        assertEquals(TRTCAVCallImpl.STATE_DIALING, call.state);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theNextCallShowsNoTileOfTheLastOne() throws Exception {
        // Camera, microphone and both foreground-service kinds are granted, so neither the
        // outgoing nor the incoming video call stops at a rationale.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                "android.permission.FOREGROUND_SERVICE_MICROPHONE", "android.permission.FOREGROUND_SERVICE_CAMERA");
        TRTCVideoCallActivity first = dial(R.id.bt_video_call);
        call.peerAccept();
        settle();
        first.findViewById(R.id.bt_end).performClick();
        settle();
        // 20005 calls by video; the user answers on the screen that rings
        PeerSteps.play("peer call 20005 video");
        settle();
        // The incoming call's ringing screen is recorded as a started intent and built by hand.
        Intent ringing = shadowOf(app).getNextStartedActivity();
        TRTCVideoCallActivity second = Robolectric.buildActivity(TRTCVideoCallActivity.class, ringing).setup().get();
        second.findViewById(R.id.bt_answer).performClick();
        settle();
        // The first child of rl_trtc holds one tile per participant. A tile left over from the
        // first call (20006) would show up as an extra name, and the exact list comparison would
        // fail.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) second.findViewById(R.id.rl_trtc)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            names.add(((TRTCVideoLayout) tiles.getChildAt(i)).getUserNameTv().getText().toString());
        }
        assertEquals(List.of("20005", "130008"), names);
    }

    @Test
    public void aVoiceCallEndedAtTheEarLetsTheScreenLightAgain() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, "android.permission.FOREGROUND_SERVICE_MICROPHONE");
        // dialing keeps the controller, so the test can later drive the screen through destroy.
        ActivityController<TRTCVideoCallActivity> controller = dialing(R.id.bt_voice_call);
        TRTCVideoCallActivity screen = controller.get();
        call.peerAccept();
        settle();
        // the phone at the ear darkens the screen
        screen.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY))
                .setValues(new float[] {0f}).build());
        // This is the wake lock acquired most recently, which the screen took for the near
        // reading.
        PowerManager.WakeLock proximity = ShadowPowerManager.getLatestWakeLock();
        assertTrue(proximity.isHeld());

        call.peerHangup();
        settle();
        assertTrue(screen.isFinishing());
        // isFinishing alone does not run the lifecycle in Robolectric, so pause, stop and destroy
        // are driven here; the release is checked only after destroy.
        controller.pause().stop().destroy();
        assertFalse(proximity.isHeld());
    }
}
