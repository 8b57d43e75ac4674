package unnamed;

import androidx.room.InvalidationTracker;

public final class DeferredActionTask implements Supplier {
    public final int kind;
    public final Object target;

    public DeferredActionTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // kind 0 invalidates the holder's entry in the layout registry and returns true; kind 1
        // delegates to the tracker; others clear a state to null.
        switch (this.kind) {
            case 0:
                ModifierNodeHolder holder = (ModifierNodeHolder) this.target;
                LayoutRef layoutRef = holder.host.layout;
                int id = holder.entry.id;
                ((LayoutImpl) layoutRef.impl).registry.invalidate(id);
                Unit instance = Unit.INSTANCE;
                return Boolean.TRUE;
            case 1:
                return InvalidationTracker.a((InvalidationTracker) this.target);
            default:
                ((MutableStateHolder) this.target).setValue(null);
                return Unit.INSTANCE;
        }
    }
}
