/*
 * Removes the entry for key from target's entries while holding target's monitor, then returns the
 * VoidResult singleton; mode is accepted but not kept.
 */
package unnamed;

public final class RemoveEntryAction implements NoArgFunction {
    public final EntryStore target;
    public final int key;

    public RemoveEntryAction(EntryStore target, int key, RemovalMode mode) {
        this.target = target;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        EntryStore env = this.target;
        int index = this.key;
        synchronized (env) {
            env.entries.remove(index);
        }
        return VoidResult.INSTANCE;
    }
}
