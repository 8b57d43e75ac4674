/*
 * Given a parent snapshot, creates a TaskHandle that carries the read and write observers and a
 * fresh id.
 */
package unnamed;

/**
 * 分配新的快照 ID 并创建 TaskHandle(id, snapshot, readObserver, writeObserver)
 */
public final class NestedSnapshotFactory implements Function1 {
    public final Function1<Object, Unit> readObserver;
    public final Function1<Object, Unit> writeObserver;

    public NestedSnapshotFactory(Function1<Object, Unit> readObserver, Function1<Object, Unit> writeObserver) {
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
    }

    @Override
    public final Object invoke(Object p1) {
        ParentSnapshot snapshot = (ParentSnapshot) p1;
        final long j;
        // This is a post-increment under StateOps.lock: this caller gets the current nextId, and
        // the next caller gets one more.
        synchronized (StateOps.lock) {
            j = StateOps.nextId++;
        }
        return new TaskHandle(j, snapshot, readObserver, writeObserver);
    }
}
