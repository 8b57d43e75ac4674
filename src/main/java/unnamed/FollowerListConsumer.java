/*
 * Applies a Boolean result to the tab the follower list screen currently shows: it marks the tab
 * checked or unchecked and ends its loading state.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;

import java.util.Collection;
import java.util.List;

public final class FollowerListConsumer implements UnaryFunction {
    public final OwnExpertFensListActivity activity;

    public FollowerListConsumer(OwnExpertFensListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        OwnExpertFensListActivity ownExpertFensListActivity = this.activity;
        ObservableValue tabItems = ownExpertFensListActivity.tabItems;
        int i = OwnExpertFensListActivity.NO_PAGE;
        // Only Boolean.TRUE counts as checked. Null and false both give false.
        boolean checked = ObjectsUtil.areEqual((Boolean) obj, Boolean.TRUE);
        int position = ownExpertFensListActivity.currentPosition;
        // An out-of-range current position, such as -1 or one past the last tab, leaves every tab
        // unchanged.
        if (position >= 0 && position < ((Collection) tabItems.getValue()).size()) {
            FollowerTabState state = (FollowerTabState) ((List) tabItems.getValue()).get(position);
            state.checked.setValue(checked);
            state.loading.setValue(Boolean.FALSE);
        }
        return UnitValue.INSTANCE;
    }
}
