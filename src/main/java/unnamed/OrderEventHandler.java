package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;

/**
 * The expert is cast but not used, so results are ignored.
 */
public final class OrderEventHandler
        implements ClickHandler5 {
    @Override
    public final void onResult(Object object) {
        Expert expert = (Expert)object;
        int n = OwnExpertOrderListActivity.DEFAULT_TAB_POSITION;
    }
}
