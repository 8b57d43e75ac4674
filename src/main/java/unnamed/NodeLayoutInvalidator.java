/*
 * Function applied to a compose node. When node.e() returns true it calls the static e0 with false
 * and 7, and in every case it returns Unit; one shared INSTANCE with arity 1 is used.
 */
package unnamed;

public final class NodeLayoutInvalidator extends Lambda implements Function1 {
    public static final NodeLayoutInvalidator INSTANCE = new NodeLayoutInvalidator(1);

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.node.e node = (androidx.compose.ui.node.e) obj;
        if (node.e()) {
            androidx.compose.ui.node.e.e0(node, false, 7);
        }
        return Unit.INSTANCE;
    }

    public NodeLayoutInvalidator(int arity) {
        super(arity);
    }
}
