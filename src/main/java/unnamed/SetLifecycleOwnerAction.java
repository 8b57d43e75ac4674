/*
 * Setter used by ContentRenderer to hand a LifecycleOwner to a LayoutNode's holder through
 * requireLayoutNode, failing when the node carries no holder.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.ui.node.LayoutNode;

public final class SetLifecycleOwnerAction extends LambdaBase implements Function2 {
    public static final SetLifecycleOwnerAction INSTANCE = new SetLifecycleOwnerAction(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LayoutNode channel = (LayoutNode) obj;
        LifecycleOwner lifecycleOwner = (LifecycleOwner) obj2;
        ContentRenderer.requireLayoutNode(channel).setLifecycleOwner(lifecycleOwner);
        return Unit.INSTANCE;
    }

    public SetLifecycleOwnerAction(int i) {
        super(i);
    }
}
