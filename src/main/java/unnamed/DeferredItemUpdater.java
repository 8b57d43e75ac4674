/*
 * Runnable holding a post id, a comment id and an item. When run, it opens the activity's reply
 * input for the item only if the activity still shows that post and still targets that comment.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

public final class DeferredItemUpdater implements Runnable {
    public final WbDetailActivity activity;
    public final String wbId;
    public final String commentId;
    public final Item item;

    public DeferredItemUpdater(WbDetailActivity wbDetailActivity, String wbId, String commentId, Item item) {
        this.activity = wbDetailActivity;
        this.wbId = wbId;
        this.commentId = commentId;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WbDetailActivity activity = this.activity;
        if (TextUtils.equals(this.wbId, activity.wbId)) {
            if (TextUtils.equals(this.commentId, activity.replyCommentId)) {
                // The item must be a Reply here; any other type fails the cast.
                activity.showReplyInput((Reply) this.item);
            }
        }
    }
}
