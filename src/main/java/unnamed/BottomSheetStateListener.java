/*
 * When performed, this view action passes the stored target state to the bottom sheet behavior's M
 * method.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener implements ViewAction {

    public final BottomSheetBehavior behavior;

    public final int targetState;

    public BottomSheetStateListener(BottomSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(View view) {
        behavior.M(targetState);
        // Returns true whatever view is passed in.
        return true;
    }
}
