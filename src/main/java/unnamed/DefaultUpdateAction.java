/*
 * Shared singleton function: for its androidx.compose.ui.node.e argument it calls b0(false) only
 * when e() returns true, and always returns UnitResult.INSTANCE.
 */
package unnamed;

public final class DefaultUpdateAction extends LambdaBase implements UnaryFunction {
    public static final DefaultUpdateAction INSTANCE = new DefaultUpdateAction(1);

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.node.e node = (androidx.compose.ui.node.e) obj;
        if (node.e()) {
            node.b0(false);
        }
        return UnitResult.INSTANCE;
    }

    public DefaultUpdateAction(int i) {
        super(i);
    }
}
