/*
 * Stores two untyped objects alongside a kind selector and casts them when invoke runs. The
 * argument passed to invoke means something different in each branch.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportDao_Impl;
import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportEntityRoom;

// kind 0 removes a pending entry on cancellation, any other kind runs the DAO call on a connection
public final class DaoDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final Object payload;
    public DaoDispatchFunction(int kind, Object target, Object payload) { this.kind = kind; this.target = target; this.payload = payload; }
    @Override public Object invoke(Object p1) {
        switch (kind) {
            default:
                // Here the argument is the database connection. The stored DAO and entity are
                // handed to its static runWithEntity, and that result is returned unchanged.
                ExpertSupervisionReportDao_Impl impl = (ExpertSupervisionReportDao_Impl) target;
                ExpertSupervisionReportEntityRoom entity = (ExpertSupervisionReportEntityRoom) payload;
                SqlDatabase _connection = (SqlDatabase) p1;
                return ExpertSupervisionReportDao_Impl.runWithEntity(impl, entity, _connection);
            case 0:
                // Here the argument is a Throwable. The stored entry is removed from the handler's
                // registry, and Unit is returned.
                CancellationHandler tmp = (CancellationHandler) target;
                CallRegistry.Entry id = (CallRegistry.Entry) payload;
                Throwable it = (Throwable) p1;
                tmp.registry.remove(id);
                return Unit.INSTANCE;
        }
    }
}
