/*
 * The global snapshot. Applying it directly and the read-only check are unsupported, advancing
 * delegates to StateOps.advance, and child snapshots are made by registering a ScopeRequest built
 * on a factory and the value 3.
 */
package unnamed;

public final class SnapshotImpl extends TaskHandle {
    @Override
    public final void throwIfNotApplied() {
        SnapshotErrors.unsupported();
        // throw null raises a NullPointerException, but only if SnapshotErrors.unsupported returns
        // instead of throwing.
        throw null;
    }

    @Override
    public final void throwIfReadOnly() {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void advanceGlobalSnapshot() {
        StateOps.advance();
    }

    @Override
    public final Outcome throwOnApply() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final Scope takeMutableSnapshot(Function1<Object, Unit> function1) {
        return (MutableSnapshot) StateOps.register(new ScopeRequest(new MutableSnapshotFactory(function1), 3));
    }

    @Override
    public final TaskHandle takeNestedSnapshot(Function1<Object, Unit> function1, Function1<Object, Unit> function12) {
        return (TaskHandle) StateOps.register(new ScopeRequest(new NestedSnapshotFactory(function1, function12), 3));
    }

    @Override
    public final void dispose() {
        synchronized (StateOps.lock) {
            // Pending tasks run while StateOps.lock is held, so they do not interleave with id
            // allocation in the snapshot factories.
            runPendingTasks();
            Unit unit = Unit.INSTANCE;
        }
    }

    public SnapshotImpl(long id, ParentSnapshot parentSnapshot, Function1 function1, Function1 function12) {
        super(id, parentSnapshot, function1, function12);
    }
}
