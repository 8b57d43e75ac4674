/*
 * Sorts a node into three depth-sorted sets for measure, layout and draw work, depending on the
 * invalidation pass. It can also report whether any set still holds work and whether a node with
 * h_3 set sits in the measure or layout set.
 */
package unnamed;

public final class LayoutNodeTracker {

    public final DepthSortedNodeSet measureNodes = new DepthSortedNodeSet();
    public final DepthSortedNodeSet layoutNodes = new DepthSortedNodeSet();
    public final DepthSortedNodeSet drawNodes = new DepthSortedNodeSet();

    public final void enqueue(androidx.compose.ui.node.e node, NodeInvalidation pass) {
        // Ordinal 0 queues measure and draw, and ordinal 1 queues layout and draw. Ordinals 2 and
        // 3 queue only draw when h_3 is non-null; otherwise they queue measure or layout
        // respectively. Any other ordinal goes to the default branch.
        switch (pass.ordinal()) {
            case 0: {
                measureNodes.addNode(node);
                drawNodes.addNode(node);
                return;
            }
            case 1: {
                layoutNodes.addNode(node);
                drawNodes.addNode(node);
                return;
            }
            case 2: {
                if (node.h_3 != null) {
                    drawNodes.addNode(node);
                } else {
                    measureNodes.addNode(node);
                }
                return;
            }
            case 3: {
                if (node.h_3 != null) {
                    drawNodes.addNode(node);
                } else {
                    layoutNodes.addNode(node);
                }
                return;
            }
            default: {
                PreferenceUtils.throwUnsupported();
                return;
            }
        }
    }

    /**
     * True only when h_3 is non-null and the node is in the measure or layout set; membership in
     * the draw set alone gives false.
     */
    public final boolean containsOrphan(androidx.compose.ui.node.e node) {
        boolean hasParent = node.h_3 != null;
        boolean tracked = this.measureNodes.nodes.contains(node)
            || this.layoutNodes.nodes.contains(node);
        return hasParent && tracked;
    }

    /**
     * True if at least one of the three sets is non-empty.
     */
    public final boolean hasPendingWork() {
        return !(
            this.measureNodes.nodes.isEmpty() &&
            this.drawNodes.nodes.isEmpty() &&
            this.layoutNodes.nodes.isEmpty()
        );
    }


}
