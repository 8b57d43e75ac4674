/*
 * Callback that, when invoked, removes its continuation from the owner's collection b while
 * holding the owner's lock a.
 */
package unnamed;

public final class ListenerRemover implements oc3 {
    public final l94 owner;
    public final ow0 continuation;

    public ListenerRemover(l94 owner, ow0 continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        l94 owner = this.owner;
        // Removing under the same monitor keeps this change ordered with other code that locks
        // owner.a.
        synchronized (owner.a) {
            owner.b.remove(this.continuation);
        }
        return y48.a;
    }
}
