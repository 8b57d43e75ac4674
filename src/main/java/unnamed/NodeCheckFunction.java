/*
 * A one-argument function, with a shared INSTANCE, that calls Q on a compose node only when its e
 * returns true, then returns NoResult.INSTANCE.
 */
package unnamed;

public final class NodeCheckFunction extends BaseLambda implements UnaryFunction {
    public static final NodeCheckFunction INSTANCE = new NodeCheckFunction(1);

    public NodeCheckFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.node.e node = (androidx.compose.ui.node.e) obj;
        if (node.e()) {
            node.Q();
        }
        return NoResult.INSTANCE;
    }
}
