package unnamed;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * Taps in a post's comment list: reply to a comment, like it, or fold its replies in and out.
 */
public final class CommentListener implements CommentAdapter.CommentActionListener {
    public final WbDetailActivity activity;

    public CommentListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReplyClick(Item parent) {
        activity.showReplyInput((Reply) parent);
    }

    @Override
    public final void onLikeClick(Item comment) {
        activity.viewModel.likeComment(comment.getId());
    }

    @Override
    public final void onExpandClick(Item item) {
        item.setExpanded(!item.isExpanded());
        if (activity.commentList.getAdapter() != null) {
            activity.commentList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onContentClick(Item comment) {
        activity.showReplyInput((Reply) comment);
    }
}
