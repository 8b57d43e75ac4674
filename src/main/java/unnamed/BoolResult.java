/*
 * Holds a fixed active flag and no snapshot; toString prints Empty with Active or New depending on
 * the flag.
 */
package unnamed;

public final class BoolResult implements WrappedValue {
    public final boolean active;

    public BoolResult(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final Snapshot getSnapshot() {
        return null;
    }

    @Override
    public final String toString() {
        return ConsumerTask.appendChar(new StringBuilder("Empty{"), this.active ? "Active" : "New", (char) 125);
    }
}
