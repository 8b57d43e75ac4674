package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * A comment or reply was added to a post of the feed ([text, position]): it shows first among the post's comments.
 */
public final class DataCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public DataCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        WbListUpdates.addComment(activity, (Object[]) value);
    }
}
