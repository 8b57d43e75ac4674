/*
 * Pairs a Compose layout node with a zy4 value that jt1.h wraps in an mq5 holder, which getState
 * reads back.
 */
package unnamed;

public final class NodeStateHolder {
    public final androidx.compose.ui.node.e node;
    public final mq5 stateHolder;

    public NodeStateHolder(androidx.compose.ui.node.e node, zy4 value) {
        this.node = node;
        this.stateHolder = jt1.h(value);
    }

    public final zy4 getState() {
        return (zy4) this.stateHolder.getValue();
    }
}
