/*
 * Robolectric tests of a live room from both sides: the anchor's LiveRoomAnchorActivity and the
 * audience's LiveRoomAudienceActivity. The other participants are played through a
 * TRTCLiveRoom.Room object's enter, exit, sendCustom and join calls. The screens start
 * LiveService, but Robolectric only records started services. settle therefore builds one
 * controller from the first start intent, passes it every later start intent, and destroys it when
 * a stop is recorded, so LiveService.instance follows whether a room is running. Effects on the
 * server are checked through its live list, fetched over HTTP from the app.server property. Each
 * test signs in as 30011 with camera and microphone granted, and stopService destroys any service
 * still alive.
 */
package com.peltavan.android.full.user.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.tencent.qcloud.tim.live.liveroom.model.TRTCLiveRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Dialog;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import unnamed.ExpertLiveRoom;
import unnamed.LiveLinkMicManager;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.UserConfigStore;
import unnamed.UserInfo;

/** A counsellor's live room: preview, start with its timer, the audience, a link-mic request, the end. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {

    /**
     * A JUnit rule, so its set-up and tear-down wrap every test method.
     */
    @Rule
    public TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The field is null until settle sees the first start intent. After that the same controller
     * receives every start within this test instance.
     */
    private ServiceController<LiveService> service;

    @Before
    public void signIn() {
        // Static caches outlive a test in one JVM; nulling them drops an earlier sign-in.
        PrefsCache.instance = null;
        LoginSession.instance = null;
        app.getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", true).putString("CurrentUserId", "30011").commit();
        // what the login keeps of the user
        UserInfo me = new UserInfo();
        me.setUserId("30011");
        me.setNickname("咨询师小李");
        // The saved nickname is what the anchor screen shows as its name once the room starts.
        UserConfigStore.getInstance().save(me);
        // The grants are made before any screen opens, so starting the preview or the room asks
        // for nothing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                "android.permission.FOREGROUND_SERVICE_SPECIAL_USE");
    }

    @After
    public void stopService() {
        // A non-null instance means neither settle nor the test's own close has destroyed the
        // service yet, so it is destroyed only once.
        if (service != null && LiveService.instance != null) {
            service.destroy();
        }
    }

    /** Runs the main thread and the service the screen starts, as the system would. */
    private void settle() throws InterruptedException {
        // Each round runs the services, sleeps 30 ms of real time for other threads, and advances
        // the main looper by 100 ms. 30 rounds give about 0.9 s real and 3 s of looper clock.
        for (int i = 0; i < 30; i++) {
            Intent started;
            // All start intents recorded since the last round are drained. Only the first creates
            // the service; each one is then delivered through startCommand with startId 1.
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (service == null) {
                    service = Robolectric.buildService(LiveService.class, started).create();
                }
                service.withIntent(started).startCommand(0, 1);
            }
            // A recorded stop is consumed and destroys the controller. The stop check runs only
            // once a service has been built.
            if (service != null && shadowOf(app).getNextStoppedService() != null) {
                service.destroy();
            }
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The lines of the room's chat list. */
    private static String chat(android.app.Activity screen) {
        // Each message's content ends with a newline, so contains can look through all lines at
        // once; an empty list gives an empty string.
        StringBuilder all = new StringBuilder();
        for (com.tencent.qcloud.tim.live.component.message.ChatEntity line
                : ((com.tencent.qcloud.tim.live.component.message.ChatLayout) screen.findViewById(R.id.layout_chat)).getMessages()) {
            all.append(line.getContent()).append('\n');
        }
        return all.toString();
    }

    private static String liveList() throws Exception {
        // try-with-resources closes the stream, and the body is decoded as UTF-8 so that the
        // Chinese room titles can be matched.
        try (InputStream in = new URL(System.getProperty("app.server") + "/cgibinv5/getliveshowlist").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The anchor's screen, its room started as 开播答疑. */
    private LiveRoomAnchorActivity startedRoom() throws InterruptedException {
        // The settle after setup lets the preview start LiveService before the title is typed.
        LiveRoomAnchorActivity screen = Robolectric.buildActivity(LiveRoomAnchorActivity.class).setup().get();
        settle();
        EditText title = screen.findViewById(R.id.et_title);
        title.requestFocus();
        title.setText("开播答疑");
        screen.findViewById(R.id.btn_start_room).performClick();
        settle();
        return screen;
    }

    @Test
    public void anchorStartsTakesALinkMicRequestAndEndsTheRoom() throws Exception {
        LiveRoomAnchorActivity screen = Robolectric.buildActivity(LiveRoomAnchorActivity.class).setup().get();
        settle();
        // Opening the preview alone has already started LiveService.
        assertNotNull(LiveService.instance);
        EditText title = screen.findViewById(R.id.et_title);

        // a title of fewer than four characters leaves the start button off
        title.requestFocus();
        // This two-character title keeps the start button disabled, while the four characters of
        // the next title enable it.
        title.setText("答疑");
        assertFalse(screen.findViewById(R.id.btn_start_room).isEnabled());

        title.setText("开播答疑");
        assertTrue(screen.findViewById(R.id.btn_start_room).isEnabled());
        screen.findViewById(R.id.btn_start_room).performClick();
        settle();
        // Starting the room registered it on the server, so its title appears in the live list.
        assertTrue(liveList().contains("开播答疑"));
        assertEquals("咨询师小李", ((android.widget.TextView) screen.findViewById(R.id.tv_anchor_name)).getText().toString());
        TRTCLiveRoom.Room room = LiveService.instance.trtcRoom.room;
        assertNotNull(room);
        // The room's anchor is the model's own user.
        assertEquals(LiveService.instance.trtcRoom.userId, room.anchorId);

        // a user on another phone enters and asks to link mic; the anchor accepts
        room.enter("20002", "20002");
        settle();
        // The entry line names the user by the server's nickname for 20002, not by the id passed
        // to enter.
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.tv_live_chat)).getText().toString().contains("咨询师2 进入了直播间"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_live).getVisibility());
        room.sendCustom("20002", "12", "");
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_link_mic_request).getVisibility());
        assertEquals("咨询师2 申请连麦", ((android.widget.TextView) screen.findViewById(R.id.tv_link_mic_request)).getText().toString());
        // The anchor accepts before the user's join call arrives, and the join is then taken in as
        // a link.
        screen.findViewById(R.id.bt_link_mic_accept).performClick();
        room.requestJoinAnchor("20002", "");
        settle();
        assertTrue(LiveLinkMicManager.getInstance().isLinking());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.video_view_link_mic).getVisibility());

        // made small, the room goes on in LiveService; the float view's reopening shows it again
        screen.findViewById(R.id.bt_zoo_out).performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertNotNull(LiveService.instance);
        // A newly built anchor screen finds the running room and shows the live layout, not the
        // preview.
        screen = Robolectric.buildActivity(LiveRoomAnchorActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_live).getVisibility());
        // The one user who entered is still counted online.
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.tv_online_users)).getText().toString().startsWith("在线 1"));

        screen.findViewById(R.id.bt_close_live).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(screen.isFinishing());
        // Ending the room removed it from the server list, and the stop it recorded made settle
        // destroy LiveService.
        assertFalse(liveList().contains("开播答疑"));
        assertNull(LiveService.instance);
    }

    @Test
    public void aUserWhoLeavesIsNoLongerShownOnTheAnchorsPanel() throws Exception {
        LiveRoomAnchorActivity screen = startedRoom();
        // The room this screen opened is taken from the running service.
        TRTCLiveRoom.Room room = LiveService.instance.trtcRoom.room;

        // the one user in the room is shown on the panel, then leaves
        room.enter("20002", "20002");
        settle();
        // With exactly one user in the room, that user's info panel is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals("咨询师2", ((android.widget.TextView) screen.findViewById(R.id.tv_user_name)).getText().toString());
        room.exit("20002");
        settle();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_user_info).getVisibility());

        // The room is closed so the server list and the service do not carry over to the next
        // test.
        screen.findViewById(R.id.bt_close_live).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void theAnchorsTapOnAUserShowsThatUsersCard() throws Exception {
        LiveRoomAnchorActivity screen = startedRoom();
        LiveService.instance.trtcRoom.room.enter("20002", "20002");
        settle();
        // the tap loads the user's details; the card shows them
        screen.findViewById(R.id.iv_user_head).performClick();
        settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("咨询师2", ((android.widget.TextView) card.findViewById(R.id.tv_name)).getText().toString());
        // The card is dismissed before the close button is tapped.
        card.dismiss();

        screen.findViewById(R.id.bt_close_live).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void audienceEntersWritesAsDanmuAsksToLinkMicAndLeaves() throws Exception {
        // counsellor 20001 is live on another phone
        TRTCLiveRoom.Room room = TRTCLiveRoom.remote(20001);
        room.anchorId = "20001";
        // A POST to addliveshow registers that room on the server; opening the input stream sends
        // the request.
        HttpURLConnection open = (HttpURLConnection) new URL(System.getProperty("app.server")
                + "/cgibinv5/addliveshow?userid=20001&title=" + URLEncoder.encode("情绪答疑", "UTF-8")).openConnection();
        open.setRequestMethod("POST");
        open.getInputStream().close();
        // The first entry of the list's data array is taken, which assumes this room is listed
        // first.
        JsonObject listed = JsonParser.parseString(liveList()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();

        // what the home list's tap hands on
        LiveRoomAudienceActivity.enterRoom(new Gson().fromJson(listed, ExpertLiveRoom.class));
        // enterRoom started the audience screen through the app, so its intent is recorded here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        LiveRoomAudienceActivity screen = Robolectric.buildActivity(LiveRoomAudienceActivity.class, intent).setup().get();
        settle();
        // This is the id this phone's user joins under; the remote room keys its audience map by
        // it.
        String me = TRTCLiveRoom.sharedInstance(app).userId;
        assertTrue(room.audience.containsKey(me));
        // another user enters: the room names them as the server knows them
        room.enter("20002", "20002");
        settle();
        // The chat text is passed as the failure message, so a failed check shows what the chat
        // held.
        assertTrue(chat(screen), chat(screen).contains("咨询师2 进入了直播间"));

        screen.findViewById(R.id.tv_input_message).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // an empty message is not sent
        input.findViewById(R.id.bt_send_message).performClick();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("老师好");
        ((CheckBox) input.findViewById(R.id.cb_danmu)).setChecked(true);
        input.findViewById(R.id.bt_send_message).performClick();
        settle();
        // The room records each text as sender id, a colon, then the content.
        assertTrue(room.texts.contains(me + ":老师好"));
        // The local chat echoes the message under a full-width colon.
        assertTrue(chat(screen).contains("我：老师好"));
        // the paid danmu comes as a broadcast from outside the tree (a push): shown with its amount, cleared after 20 s
        app.sendBroadcast(new Intent("ACTION_LIVE_RECV_ROOM_DANMU_CUSTOM_MSG").putExtra("user_name", "咨询师2")
                .putExtra("msg_content", "送出心意").putExtra("extra_data_money", "6"));
        settle();
        assertEquals("咨询师2", ((android.widget.TextView) screen.findViewById(R.id.tv_danmaku_name)).getText().toString());
        // The amount and a yuan sign follow the content: "送出心意" + "6" + "¥".
        assertEquals("送出心意6¥", ((android.widget.TextView) screen.findViewById(R.id.tv_danmaku_content)).getText().toString());
        // The looper is advanced 20 s without sleeping, which runs the delayed clear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("", ((android.widget.TextView) screen.findViewById(R.id.tv_danmaku_content)).getText().toString());

        // the audience asks (custom message 12), the anchor accepts (11), then the audience joins
        screen.findViewById(R.id.bt_link_mic).performClick();
        settle();
        // The anchor's accepting message carries the audience's id as its payload.
        room.sendCustom("20001", "11", me);
        settle();
        assertTrue(room.requests.containsKey(me));
        // The anchor's side lets the pending request join as a co-anchor.
        room.responseJoinAnchor(me, true, "");
        settle();
        assertTrue(room.coAnchors.contains(me));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_link_mic_time).getVisibility());
        assertEquals("挂断", ((android.widget.TextView) screen.findViewById(R.id.tv_link_mic)).getText().toString());

        // the back key, with the mic linked: off the mic, out of the room, LiveService stops
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(screen.isFinishing());
        assertFalse(room.coAnchors.contains(me));
        assertNull(LiveService.instance);
    }
}
