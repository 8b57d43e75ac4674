/*
 * Keeps layout nodes in a tree set ordered by the shared depth comparator. Adding or removing a
 * node whose e() check fails is reported through throwIllegalState with an unattached-node
 * message.
 */
package unnamed;

public final class DepthSortedNodeSet {

    public final ComparatorTreeSet<androidx.compose.ui.node.LayoutNode> nodes;

    public DepthSortedNodeSet() {
        this.nodes = new ComparatorTreeSet<>(NodeDepthComparatorHolder.comparator);
    }

    public final void addNode(androidx.compose.ui.node.LayoutNode node) {
        if (!node.e()) {
            ThrowHelpersKt.throwIllegalState("DepthSortedSet.add called on an unattached node");
        }
        this.nodes.add(node);
    }

    public final boolean removeNode(androidx.compose.ui.node.LayoutNode node) {
        if (!node.e()) {
            ThrowHelpersKt.throwIllegalState("DepthSortedSet.remove called on an unattached node");
        }
        // Returns the set's own answer to whether the node was present and removed.
        return this.nodes.remove(node);
    }

    @Override
    public final String toString() {
        return this.nodes.toString();
    }
}
