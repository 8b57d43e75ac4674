package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * A result for a screen, by kind. Kind 2: the author of the post at this position in a post feed
 * is no longer followed. Kind 1: SetDegreeActivity's education record was saved; the form closes.
 */
public final class DegreeSavedOrUnfollowedObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public DegreeSavedOrUnfollowedObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1:
                SetDegreeActivity degreeActivity = (SetDegreeActivity) target;
                degreeActivity.showMsg(R.string.save_success);
                degreeActivity.finish();
                return;
            case 2:
                WbListUpdates.setFollowed((BaseWithListViewActivity) target, (Integer) value, 0);
                return;
            default:
        }
    }
}
