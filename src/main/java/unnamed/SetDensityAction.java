/*
 * Setter passed to ContentRenderer's node updates. It applies a Density to the holder that
 * requireLayoutNode finds on the LayoutNode, and throws if the node has none.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.ui.node.LayoutNode;

public final class SetDensityAction extends LambdaBase implements Function2 {
    public static final SetDensityAction INSTANCE = new SetDensityAction(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LayoutNode channel = (LayoutNode) obj;
        Density density = (Density) obj2;
        ContentRenderer.requireLayoutNode(channel).setDensity(density);
        return Unit.INSTANCE;
    }

    public SetDensityAction(int i) {
        super(i);
    }
}
