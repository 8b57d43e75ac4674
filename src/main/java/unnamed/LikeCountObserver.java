/*
 * Writes a new like count into the detail screen's post and into its label, formatted by
 * StringHelper. A null count, or a post that isn't loaded yet, is ignored, and kind is never read.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * The post's like count.
 */
public final class LikeCountObserver implements Observer<Long> {
    public final WbDetailActivity activity;
    public final int kind;

    public LikeCountObserver(WbDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Long value) {
        if (activity.wbInfo != null && value != null) {
            activity.wbInfo.setLikeCount(value);
            activity.likeText.setText(StringHelper.formatCount(value));
        }
    }
}
