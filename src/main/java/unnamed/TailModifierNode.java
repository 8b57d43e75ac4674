/*
 * Marker node whose text form is "<tail>" and which only records in isAttached whether it sits
 * between onAttach and onDetach.
 */
package unnamed;

public final class TailModifierNode extends ComposeNode.ModifierNode {

    public boolean isAttached;

    @Override
    public final void onAttach() {
        this.isAttached = true;
    }

    @Override
    public final void onDetach() {
        this.isAttached = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
