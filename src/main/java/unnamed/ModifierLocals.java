/*
 * Reads a modifier local through the owner's shared draw scope. It first passes a message to
 * throwIllegalState when the node is not attached.
 */
package unnamed;

public final class ModifierLocals {
    public static final <T> T readLocal(NodeMeasurable nodeMeasurable, ModifierLocal<T> modifierLocal) {
        if (!nodeMeasurable.getNode().attached) {
            ThrowHelpersKt.throwIllegalState("Cannot read CompositionLocal because the Modifier node is not currently attached.");
        }
        return NodeTraversal.requireOwner(nodeMeasurable).sharedDrawScope.read(modifierLocal);
    }
}
