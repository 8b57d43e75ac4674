/*
 * Snapshot-aware holder for a long value, with its records chained from state as LongStateRecord
 * nodes, each tagged with a snapshot id. Reads and writes go through StateOps so that each
 * snapshot sees its own record. A write is skipped when the value has not changed; otherwise a
 * writable record is updated under StateOps.LOCK and the write is reported afterwards. Conflicting
 * writes merge only when both hold the same long.
 */
package unnamed;

public class MutableLongState extends StateObjectBase implements WritableState, ValueSourceBase, ValueSource {
    public LongStateRecord state;

    @Override
    public final Object getValue() {
        return getLongValue();
    }

    @Override
    public final void setValue(Object t) {
        // Accepts any Number and narrows it to long; a null or a non-Number argument throws
        // instead.
        setLongValue(((Number) t).longValue());
    }

    @Override
    public final void setFirstStateRecord(Node value) {
        this.state = (LongStateRecord) value;
    }

    @Override
    public final Node getFirstStateRecord() {
        return this.state;
    }

    public final long getLongValue() {
        // Passes this state object along with the record chain so StateOps can resolve the record
        // for the current snapshot.
        return ((LongStateRecord) StateOps.readable(this.state, this)).value;
    }

    public final void setLongValue(long value) {
        Scope snapshot;
        // The change check reads the first readable record; an equal value causes neither a write
        // nor a notification.
        LongStateRecord current = (LongStateRecord) StateOps.firstReadable(this.state);
        if (current.value != value) {
            LongStateRecord r = this.state;
            // Choosing and writing the record happens under the global lock, and notifyWrite runs
            // only after the lock is released.
            synchronized (StateOps.LOCK) {
                snapshot = StateOps.newSnapshot();
                ((LongStateRecord) StateOps.writableRecord(r, this, snapshot, current)).value = value;
                Unit unit = Unit.INSTANCE;
            }
            StateOps.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final StateSource<Long> asStateSource() {
        return StructuralEqualityPolicy.INSTANCE;
    }

    @Override
    public final String toString() {
        return "MutableLongState(value=" + ((LongStateRecord) StateOps.firstReadable(this.state)).value + ")@" + hashCode();
    }

    public static final class LongStateRecord extends Node {
        public long value;

        public LongStateRecord(long snapshotId, long value) {
            super(snapshotId);
            this.value = value;
        }

        @Override
        public final void assign(Node value) {
            // The source must be a LongStateRecord, otherwise the cast throws.
            this.value = ((LongStateRecord) value).value;
        }

        @Override
        public final Node create() {
            // The new record takes its id from a fresh snapshot and keeps this record's value.
            return withValue(StateOps.newSnapshot().getId());
        }

        @Override
        public final Node withValue(long snapshotId) {
            return new LongStateRecord(snapshotId, this.value);
        }
    }

    @Override
    public final Node mergeRecords(Node previous, Node value, Node included) {
        LongStateRecord r1 = (LongStateRecord) value;
        LongStateRecord r2 = (LongStateRecord) included;
        // If both sides hold the same long, the applied record is returned; different values, such
        // as 3 and 5, return null, meaning no merged record.
        if (r1.value == r2.value) {
            return value;
        }
        return null;
    }
}
