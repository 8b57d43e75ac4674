/*
 * A long press forwards the bound reply to the adapter's listener through onLikeClick, and does
 * nothing when no listener is set.
 */
package unnamed;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final CommentAdapter host;

    public final Reply item;

    public ItemLongClickListener(CommentAdapter host, Reply item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View it) {
        CommentAdapter.CommentActionListener listener = host.listener;
        if (listener != null) {
            listener.onLikeClick(item);
        }
        // The long press is reported as consumed even when no listener exists.
        return true;
    }
}
