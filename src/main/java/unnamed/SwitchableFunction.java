/*
 * One-argument function whose behaviour is chosen by kind. Kind 0 inserts the bound record through
 * the DAO's runInsert, using the database passed as the argument. Any other kind adds the bound
 * listener to the bound registry and returns a handle for it.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordDao_Impl;
import com.peltavan.android.full.user.conversation.data.ExpertCallRecordEntityRoom;

public final class SwitchableFunction implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public SwitchableFunction(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg) {
        int branch = kind;
        if (branch != 0) {
            ListenerRegistry registry = (ListenerRegistry) (Object) receiver;
            Function1 listener = (Function1) (Object) argument;
            // arg is not used, but the cast still requires it to be a Marker or null.
            Marker arg1 = (Marker) arg;
            // The listener is added before the handle is built, and the handle pairs that same
            // registry and listener.
            registry.listeners.add(listener);
            ListenerRegistry.ListenerHandle handle = new ListenerRegistry.ListenerHandle(registry, listener);
            return handle;
        }
        ExpertCallRecordDao_Impl selfThis = (ExpertCallRecordDao_Impl) (Object) receiver;
        ExpertCallRecordEntityRoom record = (ExpertCallRecordEntityRoom) (Object) argument;
        SqlDatabase db = (SqlDatabase) arg;
        return ExpertCallRecordDao_Impl.runInsert(selfThis, record, db);
    }
}
