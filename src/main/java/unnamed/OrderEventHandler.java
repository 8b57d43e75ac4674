package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;

/**
 * The expert is cast but not used, so results are ignored.
 */
public final class OrderEventHandler
        implements Observer<Object> {
    @Override
    public final void onChanged(Object object) {
        Expert expert = (Expert)object;
        int n = OwnExpertOrderListActivity.DEFAULT_TAB_POSITION;
    }
}
