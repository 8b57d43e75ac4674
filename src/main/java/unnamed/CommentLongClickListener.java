/*
 * Long-press handler for a comment list: it looks up the pressed position in commentAdapter and,
 * when an item exists there, asks feedAdapter to show its pop-up menu for that item, the owning
 * post's id and the stored type.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;

/**
 * CommentLongClickListener：评论长按回调，取出被点击的项后交给 CommunityFeedAdapter.showPopMenu。
 *
 * 角色：
 * - BaseCommonAdapter.OnLongClickListener 实现（评论列表的长按）。
 *
 * 功能（按执行顺序）：
 * 1. onLongClick：从 commentAdapter 取出对应项。
 * 2. 项不为空时，以 post 的 id 与 type 调用 feedAdapter.showPopMenu。
 *
 * 关键参数：
 * - feedAdapter：显示弹出菜单。
 * - commentAdapter：提供列表数据。
 * - post：所属帖子，提供 id。
 * - type：原样传给 showPopMenu。
 */
public final class CommentLongClickListener implements BaseCommonAdapter.OnLongClickListener {
    public final CommunityFeedAdapter feedAdapter;

    public final CommentAdapter commentAdapter;

    public final CommunityPost post;

    public final int type;

    public CommentLongClickListener(CommunityFeedAdapter feedAdapter, CommentAdapter commentAdapter, CommunityPost post, int type) {
        this.feedAdapter = feedAdapter;
        this.commentAdapter = commentAdapter;
        this.post = post;
        this.type = type;
    }

    @Override
    public final boolean onLongClick(View view, int position) {
        Item data = (Item) commentAdapter.getItem(position);
        // A null item skips the menu, yet onLongClick still returns true below, so the press
        // counts as handled either way.
        if (data != null) {
            String id = post.getId();
            feedAdapter.showPopMenu(view, id, data, type);
        }
        return true;
    }
}
