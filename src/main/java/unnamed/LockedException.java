/*
 * Named timer whose duration is -1, returned only after acquiring the owner's monitor.
 */
package unnamed;

public final class LockedException extends NamedTimer {
    public final LockOwner owner;

    public LockedException(LockOwner owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final long getDuration() {
        synchronized (owner) {
            return -1L;
        }
    }
}
