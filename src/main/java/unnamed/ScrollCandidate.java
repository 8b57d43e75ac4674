/*
 * Immutable holder for one scroll candidate: its node, its depth, its viewport bounds in window
 * coordinates and its node coordinator. toString prints all four fields under the name
 * ScrollCaptureCandidate.
 */
package unnamed;

public final class ScrollCandidate {
    public final CaptureNode node;
    public final int depth;
    public final IntBounds viewportBoundsInWindow;
    public final androidx.compose.ui.node.NodeCoordinator coordinates;

    public ScrollCandidate(CaptureNode node, int depth, IntBounds viewportBoundsInWindow,
                           androidx.compose.ui.node.NodeCoordinator coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow="
                + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ")";
    }
}
