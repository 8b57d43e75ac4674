package unnamed;

/**
 * Builds a modifier for the given handler, or the empty modifier when there is none.
 */
public final class ModifierFactory {

    /**
     * A null handler yields the empty modifier. ValueProvider2 handlers get a node element; any
     * other handler gets a composed modifier.
     */
    public static ComposeNode createModifier(EventHandler handler, AsyncLoader state) {
        if (handler == null) {
            return ComposeNode.Companion.INSTANCE;
        }
        if (handler instanceof ValueProvider2) {
            return new ModifierNodeElement(state, (ValueProvider2) handler);
        }
        ActionHolder.ResetAction action = ActionHolder.ACTION;
        ModifierLambda inspectorInfo = new ModifierLambda(handler, state);

        return new ComposedModifier(action, inspectorInfo);
    }

    public static final CompositionLocal LocalInsets = new CompositionLocal<>(
            new CompositionLocalFactory()
    );
}
