package unnamed;

import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;

public final class SwitchRunnable implements Runnable {


    public final int opcode;
    public final Object target;

    public SwitchRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target's type must match the opcode: 1 a SearchExpertListActivity. Opcode 0 (a
        // DeferredAction) and the others (a PostedCallback) are built by nothing in the tree:
        // they stand in UnreachedDispatchBranches.
        switch (opcode) {
            case 1:
                ((SearchExpertListActivity) target).performSearch(false);
                return;
            default:
                return;
        }
    }
}
