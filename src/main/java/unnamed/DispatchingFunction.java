package unnamed;

import androidx.room.util.SQLiteConnectionUtil;

import com.peltavan.android.full.user.mine.ui.activity.MineActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared function object whose behaviour is selected by the case index.
 */
public final class DispatchingFunction implements Callback1 {
    public final int caseIndex;

    public final Object captured;

    public DispatchingFunction(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (caseIndex) {

                // 评论列表：添加评论回复
                case 0:
                    do {
                        ExpertDetailHolder holder = (ExpertDetailHolder) this.captured;
                        // Expects three arguments: the reply text, the post position as Integer,
                        // and an optional message, where a non-message value is treated as null.
                        Object[] params = (Object[]) obj;
                        Object arg_1 = params[0];
                        String replayContent = (String) (arg_1);
                        Object arg_2 = params[1];
                        int postPosition = (int) (Integer) (arg_2);
                        Object arg_3 = params[2];
                        ChatMessages.ChatMessageData replyMessage = arg_3 instanceof ChatMessages.ChatMessageData ? (ChatMessages.ChatMessageData) arg_3 : null;
                        CommunityFeedAdapter adapter = holder.wbController;
                        // An out-of-range position, a missing adapter or a non-post item leaves
                        // the list untouched.
                        if (adapter != null && postPosition >= 0 && postPosition < adapter.getItemCount()) {
                            Object item = adapter.items.get(postPosition);
                            CommunityPost post = item instanceof CommunityPost ? (CommunityPost) item : null;

                            if (post != null) {
                                List<Item> existingReplies = post.getReplayList();
                                // Copies the replies, so the post's previous list is never
                                // modified in place.
                                List replies = existingReplies != null ? new ArrayList<>(existingReplies) : new ArrayList();
                                Item reply = new Item();
                                reply.setContent(replayContent);
                                LoginSession session = LoginSession.getInstance();
                                reply.setUserId(session.getUserId());
                                UserInfo currentUser = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                                if (currentUser != null) {
                                    reply.setNickname(currentUser.getNickname());
                                }

                                if (replyMessage != null) {
                                    reply.setTargetId(replyMessage.getTargetId());
                                    reply.setTargetName(replyMessage.getTargetName());
                                }

                                // The new reply goes to the front, and the count goes up by one.
                                replies.add(0, reply);
                                post.setReplayList(replies);
                                post.setReplyCount(post.getReplyCount() + 1L);
                                // A header shifts adapter positions by one, so post 2 is notified
                                // at position 3.
                                adapter.notifyItemChanged((adapter.hasHeader() ? 1 : 0) + postPosition);
                                return UnitValue.INSTANCE;
                            }
                        }
                    } while (false);
                    return UnitValue.INSTANCE;

                // HomeFragment 刷新指定帖子
                case 1:
                    do {
                        HomeFragment fragment = (HomeFragment) this.captured;
                        Integer postId = (Integer) obj;
                        CommunityFeedAdapter adapter_1 = fragment.listAdapter;
                        if (adapter_1 == null){
                            return UnitValue.INSTANCE;
                        }

                        // A negative position means the post was not found, and nothing is
                        // refreshed.
                        int position = fragment.findPositionById(adapter_1, postId);
                        if (position >= 0) {
                            adapter_1.refreshItem(position);
                            adapter_1.notifyDataSetChanged();
                        }
                        return UnitValue.INSTANCE;
                    } while (false);

                // 删除指定用户的 listener 记录，返回变更行数
                case 2:
                    do {
                        String listenerId = (String) this.captured;
                        SqlDatabase connection = (SqlDatabase) obj;
                        SqlStatement statement = connection.prepare("DELETE FROM listener WHERE user_id = ?");
                        int changedRows;
                        try {
                            statement.bindText(1, listenerId);
                            statement.step();
                            // Reads the change count before the statement closes; the finally
                            // block closes it even if binding or stepping fails.
                            changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
                        } finally {
                            statement.close();
                        }
                        // The result is returned boxed as an Integer, unlike the other cases,
                        // which return UnitValue.
                        return changedRows;
                    } while (false);

                // MineActivity 显示提示消息
                default:
                    do {
                        BaseActivity activity = (MineActivity) this.captured;
                        Integer zeroCode = (Integer) obj;
                        int code = MineActivity.ZERO_CODE;
                        activity.showMsg(zeroCode.intValue());
                        return UnitValue.INSTANCE;
                    } while (false);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so checked exceptions propagate without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
