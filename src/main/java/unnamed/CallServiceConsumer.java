package unnamed;

import androidx.core.util.Consumer;

import android.content.ContextWrapper;

import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity;

public final class CallServiceConsumer implements Consumer<Object> {
    public final ContextWrapper context;
    public final int type;

    public CallServiceConsumer(ContextWrapper contextWrapper1, int v) {
        this.type = v;
        this.context = contextWrapper1;
    }

    @Override
    public final void accept(Object object0) {
        // Type 0 (the call service's event) is built by nothing in the tree: CallService collects
        // its events itself; the branch stands in UnreachedDispatchBranches.
        switch(this.type) {
            default: {
                MyWbListActivity activity = (MyWbListActivity)this.context;
                activity.getFirstData();
                return;
            }
        }
    }
}
