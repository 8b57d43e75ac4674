/*
 * Setter used by ContentRenderer that passes a SavedStateRegistryOwner to the holder found on a
 * LayoutNode by requireLayoutNode. It fails when the node carries no holder.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.ui.node.LayoutNode;

public final class SetSavedStateOwnerAction extends LambdaBase implements Function2 {
    public static final SetSavedStateOwnerAction INSTANCE = new SetSavedStateOwnerAction(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LayoutNode channel = (LayoutNode) obj;
        SavedStateRegistryOwner savedStateRegistryOwner = (SavedStateRegistryOwner) obj2;
        ContentRenderer.requireLayoutNode(channel).setSavedStateRegistryOwner(savedStateRegistryOwner);
        return Unit.INSTANCE;
    }

    public SetSavedStateOwnerAction(int i) {
        super(i);
    }
}
