/*
 * Robolectric tests drive the messages tab and the one-to-one chat screen through the Tencent IM
 * SDK, with the TestServer rule answering the app's profile requests. Each test first clears the
 * login-session singletons, then logs a user into V2TIMManager and marks them logged in through
 * LoginSession preferences before any activity is built. Incoming traffic is injected with
 * adminSendMessage, and the main looper is drained before the test asserts on the adapters' data
 * lists. The row helper forces a layout so a RecyclerView binds its holders, and the started
 * helper polls for a launched activity, because clicks only record intents.
 */
package com.peltavan.android.full.user.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.conversation.data.FriendInfoRepository;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.conversation.ui.fragment.ConversationListFragment;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import unnamed.AppRouter;
import unnamed.ExpertInfo;
import unnamed.LoginSession;


/** Jobs 1 and 2: the messages tab's list and a chat with a counsellor, on the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void freshSession() throws ReflectiveOperationException {
        // the session singletons of an earlier test hold that test's application's preferences
        LoginSession.instance = null;
        // DataUserPreferences.instance is cleared by reflection, while LoginSession.instance is
        // assigned directly; the next getInstance calls then build against this test's
        // application.
        java.lang.reflect.Field user = DataUserPreferences.class.getDeclaredField("instance");
        user.setAccessible(true);
        user.set(null, null);
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving its clock, so
        // posted UI updates land before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChatInfo counsellor() {
        ChatInfo info = new ChatInfo();
        // A one-to-one conversation with user 20002, the same id the reply in the chat test is
        // injected from, so the reply joins this chat.
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId("20002");
        info.setChatName("咨询师2");
        return info;
    }

    @Test
    public void aCounsellorsProfileTheAppLoadsIsKeptInTheFriendTable() throws InterruptedException {
        // a counsellor of unknown type named in a notice or message: their page loads their profile
        ExpertInfo named = new ExpertInfo();
        named.setExpertId("20006");
        named.setType(-1);
        AppRouter.openUserDetail(named);
        // The loop polls up to 100 times at 30 ms, about 3 s, and sleeps instead of idling. If
        // nothing is stored in time, kept stays null and the check below fails with a
        // NullPointerException.
        ExpertInfo kept = null;
        for (int i = 0; i < 100 && kept == null; i++) {
            Thread.sleep(30);
            kept = FriendInfoRepository.getDefault().getByUserIdBlocking("20006");
        }
        // Only the id and type were set on the ExpertInfo, so the expected nickname can only have
        // come from the loaded profile.
        assertEquals("咨询师6", kept.getNickname());
    }

    @Test
    public void textGoesToTheCounsellorAndTheAnswerShowsEmptyTextIsNotSent() throws InterruptedException {
        V2TIMManager.getInstance().login("u1", "", null);
        // commit writes the preferences synchronously, so the flags are present before the
        // activity reads them in setup.
        LoginSession.getInstance().plainPrefs.edit().putBoolean("IsLogin", true).putString("CurrentUserId", "u1").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("msg_content", counsellor());
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        idle();
        ChatLayout chat = activity.getChatFragment().getChatLayout();
        List<MessageInfo> shown = chat.getChatManager().getProvider().getDataSource();
        EditText input = chat.findViewById(R.id.chat_message_input);

        // Three spaces count as empty text: after the click the data source must still hold no
        // messages.
        input.setText("   ");
        chat.findViewById(R.id.send_btn).performClick();
        assertEquals(0, shown.size());

        input.setText("你好");
        chat.findViewById(R.id.send_btn).performClick();
        chat.findViewById(R.id.input_more_photo).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        V2TIMManager.getInstance().adminSendMessage("20002", "u1",
                V2TIMManager.getMessageManager().createTextMessage("你好，我在"));
        idle();

        // The three entries are the sent text, the image and the counsellor's reply, in that
        // order; the whitespace-only attempt added nothing.
        assertEquals(3, shown.size());
        assertEquals("你好", shown.get(0).getExtra());
        assertEquals("/sdcard/a.png", shown.get(1).getDataPath());
        assertEquals("你好，我在", shown.get(2).getExtra());

        // the chat fetched the counsellor's card (the server's answer may come after the messages): their message opens their page
        for (int i = 0; i < 250 && chat.getInputLayout().getCurrentFriendEntity() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        AppRouter.lastCallTime = 0; // a person taps later than the fast-click window
        ((ViewGroup) row(chat.getMessageLayout(), 2)).getChildAt(0).performClick();
        started(ExpertDetailListActivity.class);
    }

    @Test
    public void theListAndTheTabCountWhatIsUnreadTillTheChatIsOpened() throws InterruptedException {
        V2TIMManager.getInstance().login("u2", "", null);
        LoginSession.getInstance().plainPrefs.edit().putBoolean("IsLogin", true).putString("CurrentUserId", "u2").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.TAB_MSG);
        idle();
        // The list fragment is looked up by the tag equal to its class name.
        ConversationListFragment list = (ConversationListFragment) main.getSupportFragmentManager().findFragmentByTag(ConversationListFragment.class.getName());
        TextView tab = main.findViewById(R.id.rb_message);

        // Two messages from the same sender 20001 make one conversation with an unread count of 2,
        // and the later message becomes its last message.
        V2TIMManager.getInstance().adminSendMessage("20001", "u2", V2TIMManager.getMessageManager().createTextMessage("在吗"));
        V2TIMManager.getInstance().adminSendMessage("20001", "u2", V2TIMManager.getMessageManager().createTextMessage("明天见"));
        idle();

        ConversationLayout layout = list.getView().findViewById(R.id.conversation_layout);
        List<ConversationInfo> rows = layout.getConversationList().getData();
        assertEquals(1, rows.size());
        assertEquals("20001", rows.get(0).getId());
        assertEquals(2, rows.get(0).getUnRead());
        assertEquals("明天见", rows.get(0).getLastMessage().getExtra());
        // The tab label carries the total unread count after a space.
        assertEquals("消息 2", tab.getText().toString());

        // the row opens the chat, which clears the count
        row(layout.getConversationList(), 0).performClick();
        Intent chat = started(ConversationActivity.class);
        // Robolectric only records started intents, so the captured intent is replayed to build
        // the chat activity itself.
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        idle();
        // Opening the chat resets the row's count to 0 and drops the number from the tab label.
        assertEquals(0, layout.getConversationList().getData().get(0).getUnRead());
        assertEquals("消息", tab.getText().toString());
    }

    private static View row(RecyclerView list, int position) {
        // Without an exact measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Class<?> screen) throws InterruptedException {
        // The loop runs up to 200 rounds, each advancing the looper clock by 50 ms and sleeping 20
        // ms, so it covers about 10 s of looper time and 4 s of real time. Intents for other
        // screens are consumed and skipped.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }
}
