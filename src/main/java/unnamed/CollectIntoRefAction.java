/*
 * Callback that, when invoked, reads a modifier-local value for the stored node, writes it into
 * the shared ObjectRef and returns Unit.
 */
package unnamed;

public final class CollectIntoRefAction implements Supplier {
    public final LocalReaderNode node;
    public final ObjectRef ref;

    public CollectIntoRefAction(ObjectRef ref, LocalReaderNode node) {
        this.ref = ref;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        this.ref.element = ModifierLocals.readLocal(this.node, LazyHolder2.lazyValue);
        return Unit.INSTANCE;
    }
}
