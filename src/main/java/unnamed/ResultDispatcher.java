package unnamed;


import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;
import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertPublishShotVideoActivity;
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One consumer shared by several screens. kind decides both the target's type and the payload's
 * shape, and a mismatch fails on the cast.
 */
public final class ResultDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public ResultDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void handleResult(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AddExternalPlatActivity addExternalPlatActivity = (AddExternalPlatActivity) target;
                // The payload is [videos, images]. Each list replaces the current one only when it
                // is non-empty, so null or empty keeps the previous selection.
                Object[] values = (Object[]) obj;
                int defaultType = AddExternalPlatActivity.DEFAULT_TYPE;
                if (values != null) {
                    List videos = (List) values[0];
                    List images = (List) values[1];
                    ArrayList videoPaths = addExternalPlatActivity.videoPaths;
                    ArrayList imagePaths = addExternalPlatActivity.imagePaths;
                    if (images != null && !images.isEmpty()) {
                        imagePaths.clear();
                        imagePaths.addAll(images);
                        addExternalPlatActivity.refreshImageList();
                    }
                    if (videos != null && !videos.isEmpty()) {
                        videoPaths.clear();
                        videoPaths.addAll(videos);
                        addExternalPlatActivity.refreshVideoList();
                    }
                }
                return;
            case 1:
                ((ExpertPublishShotVideoActivity) target).showMsg(((Integer) obj).intValue());
                return;
            case 2:
                MyWbListActivity myWbListActivity = (MyWbListActivity) target;
                Object[] replyValues = (Object[]) obj;
                int defaultPosition = MyWbListActivity.DEFAULT_POSITION;
                // The payload is [content, position, reply target]. The target may be null, which
                // gives a reply without replyId or replyName.
                String content = (String) replyValues[0];
                int intValue = ((Integer) replyValues[1]).intValue();
                ChatMessageData replyTarget = (ChatMessageData) replyValues[2];
                // Positions outside the adapter's range are ignored.
                if (intValue >= 0 && intValue < myWbListActivity.simpleAdapter.getItemCount()) {
                    CommunityPost post = (CommunityPost) myWbListActivity.simpleAdapter.items.get(intValue);
                    List<Item> replies = post.getReplayList();
                    if (replies == null) {
                        replies = new ArrayList<>();
                    }
                    Item reply = new Item();
                    reply.setContent(content);
                    reply.setUserId(LoginSession.getInstance().getUserId());
                    UserInfo userInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                    if (userInfo != null) {
                        reply.setNickname(userInfo.getNickname());
                    }
                    if (replyTarget != null) {
                        reply.setReplyId(replyTarget.getReplyId());
                        reply.setReplyName(replyTarget.getReplyName());
                    }
                    // The newest reply goes first, and the count rises by one.
                    replies.add(0, reply);
                    post.setReplyCount(post.getReplyCount() + 1L);
                    // Adapter rows are shifted by one when a header is shown. Example: post 2 with
                    // a header is row 3.
                    myWbListActivity.simpleAdapter.notifyItemChanged((myWbListActivity.simpleAdapter.hasHeader() ? 1 : 0) + intValue);
                    return;
                }
                return;
            case 3:
                ExpertOrderListFragment expertOrderListFragment = (ExpertOrderListFragment) target;
                String message = (String) obj;
                // A null message shows nothing.
                if (message != null) {
                    expertOrderListFragment.showMsg(message);
                    return;
                }
                return;
            default:
                ((SearchExpertListActivity) target).showMsg(((Integer) obj).intValue());
                return;
        }
    }
}
