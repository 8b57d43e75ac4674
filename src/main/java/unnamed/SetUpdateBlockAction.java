/*
 * Kotlin two-argument function kept as one shared instance. Given a compose node and a Function1,
 * it stores that function as the update block of the holder ContentRenderer.requireHolder finds
 * for the node, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SetUpdateBlockAction extends Lambda implements Function2 {
    public static final SetUpdateBlockAction INSTANCE = new SetUpdateBlockAction(2);

    public SetUpdateBlockAction(int arity) {
        super(arity);
    }

    @Override  // unnamed.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.ui.node.e self = (androidx.compose.ui.node.e)p1;
        Function1 f = (Function1)p2;
        ContentRenderer.requireHolder(self).setUpdateBlock(f);
        return Unit.INSTANCE;
    }
}
