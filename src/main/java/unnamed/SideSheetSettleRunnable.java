/*
 * When run, takes the view held by the behavior and, only if one is present, passes it with
 * targetState and false to the behavior; without a view the run does nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * SideSheet 状态沉降 Runnable。
 */
public final class SideSheetSettleRunnable implements Runnable {

    public final SideSheetBehavior behavior;
    public final int targetState;

    public SideSheetSettleRunnable(SideSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public void run() {
        View view = behavior.p != null ? (View) behavior.p.get() : null;
        if (view != null) {
            behavior.z(view, targetState, false);
        }
    }
}
