/*
 * Wraps a removed linked-list node; toString prints it as Removed[node].
 */
package unnamed;

public final class RemovedEntry {
    public final LinkedListNode entry;

    public RemovedEntry(LinkedListNode entry) {
        this.entry = entry;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.entry + ']';
    }
}
