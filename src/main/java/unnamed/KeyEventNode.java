/*
 * A modifier node that forwards key events and preview key events to two optional handlers,
 * wrapping each event in a KeyInput; a missing handler reports the event as not consumed.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventNode extends ComposeNode.ModifierNode implements KeyEventHandler {

    public UnaryFunction<? super KeyInput, Boolean> keyHandler;
    public UnaryFunction<? super KeyInput, Boolean> previewKeyHandler;

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        UnaryFunction<? super KeyInput, Boolean> handler = this.keyHandler;
        if (handler != null) {
            return handler.invoke(new KeyInput(keyEvent)).booleanValue();
        }
        return false;
    }

    @Override
    public final boolean onPreviewKeyEvent(KeyEvent keyEvent) {
        UnaryFunction<? super KeyInput, Boolean> handler = this.previewKeyHandler;
        if (handler != null) {
            return handler.invoke(new KeyInput(keyEvent)).booleanValue();
        }
        return false;
    }

    // This constructor always fails.
    public KeyEventNode() {
        throw null;
    }

    /**
     * The usable constructor; both handlers start null, so the node consumes nothing until they
     * are assigned.
     */
    public KeyEventNode(int unused) {
    }
}
