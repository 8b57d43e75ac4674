/*
 * Click listener that flips the checked state of the activity's checkBox2, so tapping the attached
 * view toggles that box just as tapping the box itself would.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;

public final class ActivityToggleListener implements View.OnClickListener {
    public final ListenerApplyActivity activity;

    public ActivityToggleListener(ListenerApplyActivity listenerApplyActivity) {
        this.activity = listenerApplyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompoundButton button = this.activity.checkBox2;
        button.setChecked(!button.isChecked());
    }
}
