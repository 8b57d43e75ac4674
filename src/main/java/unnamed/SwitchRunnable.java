package unnamed;

import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;

public final class SwitchRunnable implements Runnable {


    public final int opcode;
    public final Object target;

    public SwitchRunnable(Object obj, int size) {
        this.opcode = size;
        this.target = obj;
    }

    @Override
    public final void run() {
        int size = this.opcode;
        Object obj = this.target;
        // The target's type must match the opcode: 1 a SearchExpertListActivity. Opcode 0 (a
        // DeferredAction) and the others (a PostedCallback) are built by nothing in the tree:
        // they stand in UnreachedDispatchBranches.
        switch (size) {
            case 1:
                ((SearchExpertListActivity) obj).performSearch(false);
                return;
            default:
                return;
        }
    }
}
