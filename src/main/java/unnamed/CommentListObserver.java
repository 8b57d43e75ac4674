/*
 * Replaces the loaded post's comments with each observed list, then redraws the page and refreshes
 * the reply target.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * The post's comments changed: the page is drawn again with them.
 */
public final class CommentListObserver implements Observer<java.util.List<Reply>> {
    public final WbDetailActivity activity;
    public final int kind;

    public CommentListObserver(WbDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(java.util.List<Reply> value) {
        // Skipped before the post is loaded or for a null list; an empty list is still stored and
        // drawn.
        if (activity.wbInfo != null && value != null) {
            activity.wbInfo.setAllComments(value);
            // Both calls run only after wbInfo holds the new comments.
            activity.bindData();
            activity.refreshReplyTarget();
        }
    }
}
