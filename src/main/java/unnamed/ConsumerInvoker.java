/*
 * Takes a ViewRoot, gets its root and hands that root to the owner's attach method.
 */
package unnamed;

public final class ConsumerInvoker extends Lambda implements Function1 {
    public final RootAttacher owner;

    public ConsumerInvoker(RootAttacher owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewRoot viewRoot = ((ViewRoot) obj).getRoot();

        // Throws NullPointerException when getRoot returns null, before attach is ever called.
        viewRoot.getClass();

        owner.attach(viewRoot);

        return Unit.INSTANCE;
    }
}
