package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.List;

/**
 * The changes that the two post feeds (all posts, own posts) make to a post in their list after a
 * request went through; rows are redrawn in place. Positions are data indexes, the header row not
 * counted.
 */
public final class WbListUpdates {

    private WbListUpdates() {
    }

    static CommunityPost postAt(BaseWithListViewActivity activity, int position) {
        List data = activity.simpleAdapter == null ? null : activity.simpleAdapter.getData();
        if (data == null || position < 0 || position >= data.size() || !(data.get(position) instanceof CommunityPost)) {
            return null;
        }
        return (CommunityPost) data.get(position);
    }

    static void redraw(BaseWithListViewActivity activity, int position) {
        activity.simpleAdapter.notifyItemChanged(position + (activity.simpleAdapter.hasHeaderLayout() ? 1 : 0));
    }

    /** The like of the post at the position was toggled. */
    public static void toggleLike(BaseWithListViewActivity activity, Integer position) {
        CommunityPost post = position == null ? null : postAt(activity, position);
        if (post == null) {
            return;
        }
        boolean liked = post.getIsZan() != 1;
        post.setIsZan(liked ? 1 : 0);
        post.setPraiseCount(Math.max(0, post.getZanCount() + (liked ? 1 : -1)));
        redraw(activity, position);
    }

    /** The author of the post at the position is followed (1) or not (0). */
    public static void setFollowed(BaseWithListViewActivity activity, Integer position, int followed) {
        CommunityPost post = position == null ? null : postAt(activity, position);
        if (post == null) {
            return;
        }
        post.setIsGuanzhu(followed);
        redraw(activity, position);
    }

    /** A post was deleted ([post id]): its row goes. */
    public static void removePost(BaseWithListViewActivity activity, Object[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        List data = activity.simpleAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof CommunityPost && TextUtils.equals(((CommunityPost) data.get(i)).getId(), (String) value[0])) {
                data.remove(i);
                activity.simpleAdapter.notifyDataSetChanged();
                activity.showMsg(R.string.delete_success);
                return;
            }
        }
    }

    /** A comment was deleted ([post id, comment id, code]): it leaves its post's comments. */
    public static void removeComment(BaseWithListViewActivity activity, Object[] value) {
        if (value == null || value.length < 2) {
            return;
        }
        List data = activity.simpleAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (!(data.get(i) instanceof CommunityPost)) {
                continue;
            }
            CommunityPost post = (CommunityPost) data.get(i);
            if (TextUtils.equals(post.getId(), (String) value[0]) && post.getReplayList() != null) {
                for (int j = post.getReplayList().size() - 1; j >= 0; j--) {
                    if (TextUtils.equals(post.getReplayList().get(j).getId(), (String) value[1])) {
                        post.getReplayList().remove(j);
                        post.setReplyCount(Math.max(0, post.getReplyCount() - 1));
                    }
                }
                redraw(activity, i);
                return;
            }
        }
    }

    /** The user's comment ([text, position]) was added to the post at the position. */
    public static void addComment(BaseWithListViewActivity activity, Object[] value) {
        if (value == null || value.length < 2) {
            return;
        }
        CommunityPost post = postAt(activity, (Integer) value[1]);
        if (post == null) {
            return;
        }
        List<Item> comments = post.getReplayList();
        if (comments == null) {
            comments = new java.util.ArrayList<>();
            post.setReplayList(comments);
        }
        Item item = new Item();
        item.setContent((String) value[0]);
        item.setUserId(LoginSession.getInstance().getUserId());
        // named as the all-posts feed names it (ActivityUpdateCallback)
        UserInfo user = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        if (user != null) {
            item.setNickname(user.getNickname());
        }
        comments.add(0, item);
        post.setReplyCount(post.getReplyCount() + 1);
        redraw(activity, (Integer) value[1]);
    }

    /** A page came back empty: there is no more to load. */
    public static void noMore(BaseWithListViewActivity activity, Boolean empty) {
        activity.endRefreshing();
        if (activity.refreshLayout != null) {
            activity.refreshLayout.finishLoadMore();
        }
        if (Boolean.TRUE.equals(empty)) {
            activity.showMsg(R.string.common_none_more_data);
        }
    }
}
