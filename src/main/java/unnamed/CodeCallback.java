/*
 * Observes LiveData of post positions and hands each position, with the list activity, to
 * WbListUpdates.toggleLike.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * The like of the post at this position was toggled.
 */
public final class CodeCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public CodeCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is cast to Integer, so the observed data must carry a boxed position.
        WbListUpdates.toggleLike(activity, (Integer) value);
    }
}
