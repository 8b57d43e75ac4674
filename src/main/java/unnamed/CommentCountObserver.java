/*
 * Keeps the loaded post's comment count and its on-screen label in step with an observed LiveData
 * count.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * The post's comment count.
 */
public final class CommentCountObserver implements Observer<Long> {
    public final WbDetailActivity activity;
    public final int kind;

    public CommentCountObserver(WbDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Long value) {
        // Nothing happens before the post is loaded or for a null count, so the stored count and
        // the label always change together.
        if (activity.wbInfo != null && value != null) {
            activity.wbInfo.setCommentCount(value);
            activity.commentText.setText(StringHelper.formatCount(value));
        }
    }
}
