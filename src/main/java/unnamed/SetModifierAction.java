/*
 * Setter used by ContentRenderer to apply the materialized Modifier to a LayoutNode's holder via
 * requireLayoutNode, which throws if none exists.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.ui.node.LayoutNode;

public final class SetModifierAction extends LambdaBase implements Function2 {
    public static final SetModifierAction INSTANCE = new SetModifierAction(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LayoutNode channel = (LayoutNode) obj;
        Modifier message = (Modifier) obj2;
        ContentRenderer.requireLayoutNode(channel).setModifier(message);
        return Unit.INSTANCE;
    }

    public SetModifierAction(int i) {
        super(i);
    }
}
