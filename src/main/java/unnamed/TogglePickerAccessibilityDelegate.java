/*
 * Accessibility delegate for a picker toggle. It keeps the default node info and adds a click
 * action labelled with the view the toggle switches to.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.R;

public final class TogglePickerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerHost picker;

    public TogglePickerAccessibilityDelegate(RecyclerHost recyclerHost) {
        this.picker = recyclerHost;
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(view, info.info);
        RecyclerHost recyclerHost = this.picker;
        // When the day selection view is visible (0), the label offers the year view. Otherwise it
        // offers the day view.
        String string = recyclerHost.daySelectionView.getVisibility() == 0 ? recyclerHost.getString(R.string.mtrl_picker_toggle_to_year_selection) : recyclerHost.getString(R.string.mtrl_picker_toggle_to_day_selection);
        // Id 16 is the platform click action, so the label describes the click.
        info.addAction(new NodeInfoWrapper.Action(16, string));
    }
}
