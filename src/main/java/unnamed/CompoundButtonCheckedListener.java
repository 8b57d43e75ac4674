/*
 * Forwards every checked-state change of a compound button, with the button itself and its new
 * state, to the expert black dialog controller's switch handler.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CompoundButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ExpertBlackDialogController controller;

    public CompoundButtonCheckedListener(ExpertBlackDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        controller.onBlackSwitchChanged(buttonView, isChecked);
    }
}
