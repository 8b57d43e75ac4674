/*
 * Modifier node with fixed trait answers: visible and ready, never enabled, with no content.
 * Binding throws NullPointerException unless initialized was set to true first.
 */
package unnamed;

public final class EmptyNode extends ComposeNode.ModifierNode implements TraitNode, ScopeNode {
    public boolean initialized;

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final Object getContent() {
        return null;
    }

    @Override
    public final void onBind(BindScope scope) {
        if (!initialized) {
            throw null;
        }
    }
}
