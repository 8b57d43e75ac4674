/*
 * Shared singleton function over compose nodes. It calls d0(false) only when the node's e()
 * returns true, and returns Unit in either case.
 */
package unnamed;

public final class ResetNodeFlagLambda extends Lambda implements Function1 {
    /**
     * Arity 1 is passed to Lambda.
     */
    public static final ResetNodeFlagLambda INSTANCE = new ResetNodeFlagLambda(1);

    public ResetNodeFlagLambda(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.node.e node = (androidx.compose.ui.node.e) obj;
        if (node.e()) {
            node.d0(false);
        }
        return Unit.INSTANCE;
    }
}
