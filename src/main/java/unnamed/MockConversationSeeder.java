/*
 * Fills the chat conversation list with synthetic test data in one of two ways.
 * buildMockConversations builds conversation objects entirely in memory and hands them to the
 * conversation manager in one batch. sendMockMessages writes real text messages into the SDK's
 * local store one at a time, waiting for each insert, and then reloads the conversation list. Both
 * methods use the start timestamp t0 only to work out elapsed times for their progress strings.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MockConversationSeeder {

    public static final AtomicBoolean injectionActive = new AtomicBoolean(false);

    /**
     * 纯本地注入（模式 A）。
     *
     * @param totalSessions      会话总数
     * @param messagesPerSession 写入预览消息文本中的数字
     * @param t0                 起始时间戳（毫秒），用于统计耗时
     */
    public static void buildMockConversations(final int totalSessions,
                                              final int messagesPerSession,
                                              final long t0) {
        // Times are in seconds, and conversation i is i seconds older, so mock_000001 is the
        // newest.
        long now = System.currentTimeMillis() / 1000;
        List<ConversationInfo> convs = new ArrayList<>(totalSessions);

        for (int i = 1; i <= totalSessions; i++) {
            // Ids are zero-padded to six digits; for example, i 42 gives mock_000042.
            String id = "mock_" + String.format("%06d", i);
            long mockMsgTime = now - i;

            MessageInfo lastMessage = new MessageInfo();
            lastMessage.setId("mock_msg_" + i);
            lastMessage.setFromUser(id);
            lastMessage.setSelf(false);
            lastMessage.setGroup(false);
            lastMessage.setMsgType(0);
            lastMessage.setStatus(0);
            lastMessage.setMsgTime(mockMsgTime);
            lastMessage.setExtra("压测消息 " + messagesPerSession + " / 会话 " + id);

            // Every fifth conversation (i 5, 10, and so on) gets one unread message; the others
            // have none.
            ConversationInfo c = ConversationInfo.builder()
                    .type(1)
                    .id(id)
                    .conversationId("c2c_" + id)
                    .title("压测用户 " + i)
                    .isGroup(false)
                    .unRead(i % 5 == 0 ? 1 : 0)
                    .lastMessageTime(mockMsgTime)
                    .lastMessage(lastMessage)
                    .build();
            convs.add(c);

            if (i % 500 == 0) {
                String progress = "mock build progress: " + i + "/" + totalSessions
                        + " cost=" + (System.currentTimeMillis() - t0) + "ms";
                TextUtils.isEmpty(progress);
            }
        }

        String progress = "mock build done in " + (System.currentTimeMillis() - t0)
                + "ms, count=" + convs.size() + ", inject…";
        TextUtils.isEmpty(progress);
        // Inject into the conversation list
        ConversationManagerKit.getInstance().injectMockConversations(convs);

        String done = "DONE(mock): total=" + convs.size()
                + " totalCost=" + (System.currentTimeMillis() - t0) + "ms";
        TextUtils.isEmpty(done);
    }

    /**
     * 通过 SDK 向本地存储插入 C2C 文本消息（模式 B）。每个会话 messagesPerSession 条，
     * 全部插入成功计为成功会话，任一条失败即计为失败会话并跳过其余消息。
     *
     * @param messagesPerSession 每会话文本消息条数
     */
    public static void sendMockMessages(final String baseId,
                                        final int sessionCount,
                                        final int messagesPerSession,
                                        final int start,
                                        final long t0) {
        int ok = 0;
        int failed = 0;
        for (int i = 1; i <= sessionCount; i++) {
            // Peer ids are consecutive numbers after start; for example, start 1000 with three
            // sessions gives 1001, 1002 and 1003.
            String userId = String.valueOf(start + i);

            boolean sessionOk = true;
            for (int m = 1; m <= messagesPerSession; m++) {
                String text = "压测消息 " + m + " / 会话 " + userId;
                V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);

                // 首条消息的发送方为 baseId，其余为对端
                String sender = (m == 1) ? baseId : userId;

                // Each insert is awaited: the callback receives the one-element result array and
                // the latch, and this thread blocks for up to 5 seconds per message.
                final CountDownLatch latch = new CountDownLatch(1);
                final boolean[] result = new boolean[]{false};
                V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                        msg,
                        userId,
                        sender,
                        new MessageInsertCallback(result, latch, userId)
                );

                boolean success;
                try {
                    // A timeout counts as a failure even if the callback reports success later.
                    success = latch.await(5, TimeUnit.SECONDS);
                    if (!success) {
                        String timeout = "insert timeout peer=" + userId;
                        TextUtils.isEmpty(timeout);
                        success = false;
                    } else {
                        success = result[0];
                    }
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag makes every later await throw at once, so all
                    // remaining sessions fail on their first message.
                    Thread.currentThread().interrupt();
                    success = false;
                }

                // The first failed message ends its session; with messagesPerSession 0 the loop
                // never runs and the session counts as ok.
                if (!success) {
                    sessionOk = false;
                    break;
                }
            }
            if (sessionOk) {
                ok++;
            } else {
                failed++;
            }

            if (i % 100 == 0) {
                String progress = "sdk progress: " + i + "/" + sessionCount
                        + " ok=" + ok + " failed=" + failed
                        + " cost=" + (System.currentTimeMillis() - t0) + "ms";
                TextUtils.isEmpty(progress);
            }
        }

        String done = "DONE(sdk): ok=" + ok + " failed=" + failed + " total=" + sessionCount
                + " totalCost=" + (System.currentTimeMillis() - t0) + "ms";
        TextUtils.isEmpty(done);
        // 插入完成后重新加载会话列表
        ConversationManagerKit.getInstance().loadConversation(null);
    }

}
