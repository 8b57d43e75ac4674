/*
 * Given a parent snapshot, creates a MutableSnapshot that carries the captured observer and a
 * fresh id.
 */
package unnamed;

/**
 * 分配新的快照 ID 并创建 MutableSnapshot(id, snapshot, observer)
 */
public final class MutableSnapshotFactory implements Function1 {
    public final Function1<Object, Unit> capturedObserver;

    public MutableSnapshotFactory(Function1<Object, Unit> capturedObserver) {
        this.capturedObserver = capturedObserver;
    }

    @Override
    public final Object invoke(Object p1) {
        ParentSnapshot snapshot = (ParentSnapshot) p1;
        final long j;
        // The id is read and incremented under StateOps.lock, so concurrent callers never get the
        // same id.
        synchronized (StateOps.lock) {
            j = StateOps.nextId++;
        }
        return new MutableSnapshot(j, snapshot, capturedObserver);
    }
}
