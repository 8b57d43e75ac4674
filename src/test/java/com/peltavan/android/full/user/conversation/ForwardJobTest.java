/*
 * Robolectric tests of MySelectConversationActivity, the picker used to forward a message, on the
 * RongIM client. Each test connects as its own user and creates private conversations by sending
 * one text to each target id. It then builds the picker and checks its ListView and OK button. For
 * forwarding, the message is placed in ForwardManager before the picker is built, and afterwards
 * the test reads the target's latest message back from the client's conversation list.
 */
package com.peltavan.android.full.user.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.MySelectConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.ForwardManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Job 3: a message is forwarded to a conversation picked on MySelectConversationActivity. */
@RunWith(RobolectricTestRunner.class)
public class ForwardJobTest {

    private static List<Conversation> conversations() {
        // Returns the connected user's private conversations; the forwarding test treats element 0
        // as the most recent.
        return RongIMClient.getInstance().list(Conversation.ConversationType.PRIVATE);
    }

    @Test
    public void thePickedConversationGetsTheMessageAndNothingPickedSendsNothing() {
        connect("u3");
        // Sending to 2001 before 2002 makes 2002 the latest conversation and so the first row.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "2001", TextMessage.obtain("通话已结束"), null, null, null);
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "2002", TextMessage.obtain("你好"), null, null, null);
        // The message to forward must be set before the picker is built.
        ForwardManager.setForwardMessage(Message.obtain("2001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("请看这篇文章")));

        MySelectConversationActivity activity = Robolectric.buildActivity(MySelectConversationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.rc_list);
        // Both conversations are listed, and OK stays disabled while nothing is picked.
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(activity.findViewById(R.id.rc_btn_ok).isEnabled());

        // the list is latest first: 2002, then 2001
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking a row enables OK, and the click then sends the stored message to that row's
        // conversation and finishes the activity.
        assertTrue(activity.findViewById(R.id.rc_btn_ok).isEnabled());
        activity.findViewById(R.id.rc_btn_ok).performClick();

        assertTrue(activity.isFinishing());
        Conversation latest = conversations().get(0);
        assertEquals("2002", latest.getTargetId());
        // 2002 remains first because it has just received the forwarded text, which is now its
        // latest message.
        assertEquals("请看这篇文章", ((TextMessage) latest.getLatestMessage()).getContent());
    }

    private static void connect(String user) {
        // The callbacks are empty, and the tests do not wait for any of them before sending.
        RongIMClient.connect(user, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
            }
        });
    }

    /** The picker of a user of their own (the IM stand-in keeps each user's conversations for the run). */
    private static MySelectConversationActivity pickerWithConversations(String user, int count) {
        connect(user);
        for (int i = 0; i < count; i++) {
            // Target ids run 3000, 3001 and onward, one conversation each, all sharing the same
            // text.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, String.valueOf(3000 + i), TextMessage.obtain("你好"), null, null, null);
        }
        MySelectConversationActivity activity = Robolectric.buildActivity(MySelectConversationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loadingMoreKeepsTheConversationsAlreadyListed() {
        // a page holds 100 conversations: the 101st comes with load more, below the first page
        MySelectConversationActivity activity = pickerWithConversations("u31", 101);
        ListView list = activity.findViewById(R.id.rc_list);
        // Only the first page is shown before onLoad is called.
        assertEquals(100, list.getAdapter().getCount());
        // Calling onLoad directly requests the next page, as the list's load-more would.
        activity.onLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, list.getAdapter().getCount());
    }

    @Test
    public void eachRowShowsItsConversationsName() {
        MySelectConversationActivity activity = pickerWithConversations("u32", 1);
        ListView list = activity.findViewById(R.id.rc_list);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.rc_user_name);
        // A row shows its conversation's target id, 3000 for the helper's first conversation.
        assertEquals("3000", name.getText().toString());
    }
}
