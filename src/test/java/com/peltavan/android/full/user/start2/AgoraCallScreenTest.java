/*
 * Opens AgoraChatViewActivity on a call saved in DataAgoraPreferences and checks how the screen
 * follows that call, with the TestServer rule answering. openCall saves an order call for a callee
 * with call state 1 and opens the screen from a plain intent, so what the screen shows comes from
 * the saved call. The connect test also needs CallService running and a second RtcEngine joining
 * the call's channel as the callee, after which the saved state must reach 2; a refused call ends
 * at state 0 with the screen finishing. The last test times how long the ring's load callback
 * holds the main thread.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.publics.db.DataAgoraPreferences;
import com.peltavan.android.full.user.publics.service.CallService;
import com.peltavan.android.full.user.publics.ui.activity.AgoraChatViewActivity;
import com.peltavan.android.full.user.publics.util.SoundUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/** Job 5: the Agora call screen opens from its intent on the saved call and connects when the callee joins. */
@RunWith(RobolectricTestRunner.class)
public class AgoraCallScreenTest {

    @Rule
    public TestServer server = new TestServer();

    private ServiceController<CallService> call;

    @Before
    public void microphoneAllowed() {
        // Granted before each test, so every screen runs with the microphone permission in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void endCall() {
        if (call != null) {
            call.destroy();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s, sleeping before each idle so io-thread answers
        // have time to post; running out is no failure itself, the assertion after it is.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static AgoraChatViewActivity openCall(String calleeId) {
        // The last argument is 1 here, while the reopened-video test saves 2; call state 1 is set
        // before the screen opens.
        DataAgoraPreferences.getInstance().saveOrderCall(calleeId, "order-7", "李老师", "", 1);
        DataAgoraPreferences.getInstance().setCallState(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgoraChatViewActivity.class);
        return Robolectric.buildActivity(AgoraChatViewActivity.class, intent).setup().get();
    }

    @Test
    public void orderCallShowsTheCalleeAndConnectsWhenTheCalleeJoins() throws InterruptedException {
        call = Robolectric.buildService(CallService.class).create();
        AgoraChatViewActivity screen = openCall("10002");
        assertEquals("李老师", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        // The server gives the call an id and a token; the caller then joins the call's channel.
        waitFor(() -> !TextUtils.isEmpty(DataAgoraPreferences.getInstance().getToken()));
        // The token check waited for the server's answer; the call id saved alongside it is the
        // channel name the callee joins.
        String channel = DataAgoraPreferences.getInstance().getCallId();
        assertFalse(channel.isEmpty());

        // A second engine joins that channel with uid 10002, the callee id the call was saved
        // with, which must move the saved call state to 2.
        RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
        }).joinChannel(null, channel, null, 10002);
        waitFor(() -> DataAgoraPreferences.getInstance().getCallState() == 2);

        assertEquals(2, DataAgoraPreferences.getInstance().getCallState());
        // Once connected, the tip is gone and the mute button shows.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_tip).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_mute).getVisibility());
    }

    @Test
    public void reopenedConnectedVideoCallShowsTheVideoAgain() {
        // Saved with 2 in the last argument and state 2 already set, as a connected call left
        // open; on opening, the screen must put one view in each video container.
        DataAgoraPreferences.getInstance().saveOrderCall("10002", "order-7", "李老师", "", 2);
        DataAgoraPreferences.getInstance().setCallState(2);
        AgoraChatViewActivity screen = Robolectric.buildActivity(AgoraChatViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgoraChatViewActivity.class)).setup().get();
        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(R.id.local_video_view_container)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(R.id.remote_video_view_container)).getChildCount());
    }

    @Test
    public void callTheServerRefusesEndsAndClosesTheScreen() throws InterruptedException {
        // An empty callee id gets a refused call: the screen finishes on its own and the state
        // drops to 0.
        AgoraChatViewActivity screen = openCall("");
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(0, DataAgoraPreferences.getInstance().getCallState());
    }

    @Test
    public void outgoingRingStartsWithoutHoldingTheMainThread() {
        // what startCallWithUser plays before the call screen opens; the pool answers its load on the main thread
        SoundUtil.getInstance().playLowPrioritySound(1);
        SoundPool pool = ReflectionHelpers.getField(SoundUtil.getInstance(), "soundPool");
        long start = System.nanoTime();
        // The timed span covers notifyResourceLoaded and the load callback it runs; it must stay
        // under 500 ms (500,000,000 ns) and the ring must have played.
        shadowOf(pool).notifyResourceLoaded(R.raw.voip_outgoing_ring, true);

        assertTrue(System.nanoTime() - start < 500_000_000L);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.voip_outgoing_ring));
        // 700 ms of main-looper time lets any delayed work run before checking that the microphone
        // is not left muted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).isMicrophoneMute());
    }
}
