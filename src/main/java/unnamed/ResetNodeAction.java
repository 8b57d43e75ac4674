/*
 * Shared one-argument function that, given a compose node, calls d0(false) on it when e() returns
 * true, then returns Unit.
 */
package unnamed;

public final class ResetNodeAction extends Lambda implements Function1 {
    public static final ResetNodeAction instance = new ResetNodeAction(1);

    public ResetNodeAction(final int n) {
        super(n);
    }

    @Override
    public final Object invoke(final Object o) {
        final androidx.compose.ui.node.e node = (androidx.compose.ui.node.e) o;
        if (node.e()) {
            node.d0(false);
        }
        return Unit.INSTANCE;
    }
}
