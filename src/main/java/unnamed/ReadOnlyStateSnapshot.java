/*
 * Read-only snapshot nested under a parent scope. Its constructor tells the parent that a nested
 * snapshot is active, and dispose undoes that once. Writes throw IllegalStateException, and there
 * is no write observer. Further nesting does not attach to this snapshot: takeNestedSnapshot
 * creates a sibling under the same parent, with this snapshot's read observer merged into the new
 * one's, so nested activation calls on this class are never expected.
 */
package unnamed;

public final class ReadOnlyStateSnapshot extends Scope {
    public final Scope parentSnapshot;
    public final Function1<Object, Unit> readObserver;

    public ReadOnlyStateSnapshot(long j, SnapshotIdSet snapshotIdSet, Function1<Object, Unit> function1, Scope scope) {
        super(j, snapshotIdSet);
        this.readObserver = function1;
        this.parentSnapshot = scope;
        scope.nestedActivated();
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            // The snapshot is invalidated only when its id differs from the parent's current id.
            if (this.snapshotId != this.parentSnapshot.getSnapshotId()) {
                invalidate();
            }
            // The parent is told the nested snapshot is gone before the base dispose runs, and the
            // disposed check keeps this from happening twice.
            this.parentSnapshot.nestedDeactivated();
            super.dispose();
        }
    }

    @Override
    public final Function1 getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final Function1<Object, Unit> getWriteObserver() {
        return null;
    }

    @Override
    public final void nestedActivated() {
        Helpers.unsupported();
        throw null;
    }

    @Override
    public final void nestedDeactivated() {
        Helpers.unsupported();
        throw null;
    }

    @Override
    public final void notifyObjectsInitialized() {
    }

    @Override
    public final void write(TriStateCombiner triStateCombiner) {
        SyncLock lock = StateOps.lock;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final Scope takeNestedSnapshot(Function1 function1) {
        // The new snapshot keeps this one's id and invalid set, and it registers with the parent,
        // not with this snapshot.
        return new ReadOnlyStateSnapshot(this.snapshotId, this.invalid, StateOps.mergedReadObserver(function1, this.readObserver, true), this.parentSnapshot);
    }
}
