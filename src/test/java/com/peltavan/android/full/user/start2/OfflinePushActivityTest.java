package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.main.ui.activity.WelcomeActivity;
import com.peltavan.android.full.user.publics.ui.activity.V2TIMOfflinePushMsgActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoginSession;
import unnamed.PrefsCache;

/** Job 5: an offline push opens the app, and the chat that its data names once the main screen is up. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePushActivityTest {

    @Rule
    public TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agreedBefore() {
        PrefsCache.instance = null;
        LoginSession.instance = null;
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).apply();
    }

    /** The push's tap, then the start screen it hands on to; returns the next screen the app starts after the main one. */
    private Intent push(String ext) {
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("pushscheme://com.peltavan.android.full.user/detail"))
                .setClass(app, V2TIMOfflinePushMsgActivity.class).putExtra("ext", ext);
        V2TIMOfflinePushMsgActivity activity = Robolectric.buildActivity(V2TIMOfflinePushMsgActivity.class, tap).setup().get();
        Intent welcome = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login screen (logged out) or the main screen
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(ConversationActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void pushedChatOpensWithTheMainScreen() {
        Intent chat = push("{\"entity\":{\"action\":1,\"sender\":\"1001\",\"nickname\":\"咨询师1\"}}");
        assertEquals("1001", ((ChatInfo) chat.getParcelableExtra("msg_content")).getId());
    }

    @Test
    public void pushWhoseDataIsNoJsonOpensNoChat() {
        assertNull(push("oops"));
    }
}
