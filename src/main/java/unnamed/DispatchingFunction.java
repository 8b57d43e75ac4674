/*
 * One function object that runs one of several unrelated callbacks, chosen by its captured object
 * and an integer case. invoke first sends an ExpertDetailFragment or ValueHolder target to
 * invokeByKind. Everything else goes through the caseIndex switch, where each case casts the
 * captured object and the argument to the types it expects. The constructor copies the same two
 * arguments into both field pairs, so caseIndex equals kind and captured equals target. Any
 * throwable raised by a case, checked ones included, is rethrown unchanged.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;

import com.peltavan.android.full.user.mine.ui.activity.MineActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared function object whose behaviour is selected by the case index.
 * One function object whose behaviour depends on kind.
 */
public final class DispatchingFunction implements Callback1, Function1 {
    public final int caseIndex;

    public final Object captured;

    // Selects which of the bundled behaviours invoke() runs
    public final int kind;
    public final Object target;

    public DispatchingFunction(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
        this.kind = caseIndex;
        this.target = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        // The second set of behaviours is told apart by its target: a fragment's reply removal or
        // a held Dp value.
        if (this.target instanceof ExpertDetailFragment || this.target instanceof ValueHolder) {
            return invokeByKind(obj);
        }
        try {
            switch (caseIndex) {

                // 评论列表：添加评论回复
                case 0:
                    do {
                        ExpertDetailHolder holder = (ExpertDetailHolder) this.captured;
                        // The argument is an array of reply text, post position and an optional
                        // ChatMessageData; a third element that is not a message is treated as
                        // absent.
                        Object[] params = (Object[]) obj;
                        Object arg_1 = params[0];
                        String replayContent = (String) (arg_1);
                        Object arg_2 = params[1];
                        int postPosition = (int) (Integer) (arg_2);
                        Object arg_3 = params[2];
                        ChatMessages.ChatMessageData replyMessage = arg_3 instanceof ChatMessages.ChatMessageData ? (ChatMessages.ChatMessageData) arg_3 : null;
                        CommunityFeedAdapter adapter = holder.wbController;
                        // Nothing changes when there is no adapter, the position is out of range
                        // or the item is not a CommunityPost; Unit is returned either way.
                        if (adapter != null && postPosition >= 0 && postPosition < adapter.getItemCount()) {
                            Object item = adapter.items.get(postPosition);
                            CommunityPost post = item instanceof CommunityPost ? (CommunityPost) item : null;

                            if (post != null) {
                                List<Item> existingReplies = post.getReplayList();
                                // The replies are copied into a new list, so the post's old list
                                // object is left unmodified; a null list starts empty.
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

                                // The new reply goes first, and the reply count is raised by one
                                // to match.
                                replies.add(0, reply);
                                post.setReplayList(replies);
                                post.setReplyCount(post.getReplyCount() + 1L);
                                // Adapter positions shift by one while a header is shown, so post
                                // 3 with a header is notified at position 4.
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

                        // Only a non-negative position refreshes the item, after which the whole
                        // list is redrawn.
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
                        // Deletes the listener rows for the captured user id, using the connection
                        // passed as the argument.
                        SqlStatement statement = connection.prepare("DELETE FROM listener WHERE user_id = ?");
                        int changedRows;
                        try {
                            statement.bindText(1, listenerId);
                            statement.step();
                            // The changed-row count is read before the statement is closed, and
                            // the finally block closes the statement even when binding or stepping
                            // throws.
                            changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
                        } finally {
                            statement.close();
                        }
                        // The count comes back boxed as an Integer, while the other cases return
                        // Unit.
                        return changedRows;
                    } while (false);

                // MineActivity 显示提示消息
                default:
                    do {
                        BaseActivity activity = (MineActivity) this.captured;
                        Integer zeroCode = (Integer) obj;
                        int code = MineActivity.ZERO_CODE;
                        // The Integer argument is unboxed and passed to showMsg, so a null
                        // argument throws.
                        activity.showMsg(zeroCode.intValue());
                        return UnitValue.INSTANCE;
                    } while (false);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the throwable as it is, so callers see the original checked
            // exception rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    public final Object invokeByKind(Object obj) {
        switch (this.kind) {
            case 0: {
                ExpertDetailFragment fragment = (ExpertDetailFragment) this.target;
                Object[] objArr = (Object[]) obj;
                Object obj2 = objArr[0];
                // getClass() throws NullPointerException for a null element before the cast.
                obj2.getClass();
                String str = (String) obj2;
                Object obj3 = objArr[1];
                obj3.getClass();
                String str2 = (String) obj3;
                Object obj4 = objArr[2];
                obj4.getClass();
                int intValue = ((Integer) obj4).intValue();
                // The removal is skipped when the fragment has no controller.
                CommunityFeedAdapter controller = fragment.wbController;
                if (controller != null) {
                    controller.removeReply(intValue, str, str2);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The argument is a Density. The int pixel value is widened to long before the
                // shift, so if roundToPx returns 20 the packed value is 20L << 32 = 85899345920,
                // with the lower 32 bits zero.
                ValueHolder holder = (ValueHolder) this.target;
                // Rounded pixel value packed into the upper 32 bits
                long packed = (long) ((Density) obj).roundToPx(((DpValue) holder.getValue()).value) << 32;
                return new PackedOffset(packed);
            }
        }
    }

    // rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
