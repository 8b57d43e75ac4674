/*
 * Runs one measurement pass for a LayoutNode. The SegmentResolver builds a ResultBundle of
 * segments. The node turns the affected segments into node lists for the NodeChainUpdater, which
 * then processes the bundle. The result is a bit set: bit 0 comes from processEvent, bit 1 marks
 * an incomplete bundle with a bounded segment at a nonzero offset, and bit 2 marks any bounded
 * segment. A reentrant call during a pass returns 0 and does nothing.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

public final class NodeMeasurer {
    public boolean isMeasuring;
    public final LayoutNode node;
    public final SegmentResolver measureCache;
    public final NodeChainUpdater tracker;

    /**
     * Scratch list reused across segments; it is cleared after each non-empty update so entries
     * never carry over.
     */
    public final ScratchList pending;

    public NodeMeasurer(LayoutNode layoutNode) {
        this.node = layoutNode;
        this.tracker = new NodeChainUpdater(layoutNode.F.c);
        this.measureCache = new SegmentResolver();
        this.pending = new ScratchList();
    }

    public final int measureFlags(SegmentSpec constraints, final PlaybackClock callback, boolean forceDeliverAll) {
        if (this.isMeasuring) {
            return 0;
        }
        try {
            this.isMeasuring = true;
            final ScratchList mutableVector = this.pending;
            final ResultBundle mainNotify = this.measureCache.buildSegments(constraints, callback);
            final LongSparseMap segmentResults = mainNotify.segments;
            int size = segmentResults.size();
            int i = 0;
            // Stays true only when no segment is dirty or skipped. An empty bundle also leaves it
            // true.
            boolean remaining = true;
            while (true) {
                if (i < size) {
                    ResolvedSegment inner = (ResolvedSegment) segmentResults.valueAt(i);
                    if (inner.dirty || inner.skipped) {
                        remaining = false;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            boolean isFirstResult = remaining;
            int size2 = segmentResults.size();
            for (int i2 = 0; i2 < size2; i2++) {
                final ResolvedSegment fm = (ResolvedSegment) segmentResults.valueAt(i2);
                final LayoutNode nlSnapshot = this.node;
                // When the result is not clean, only segments that need remeasuring are walked.
                if (isFirstResult || PointerEventUtils.needsRemeasure(fm)) {
                    nlSnapshot.L(fm.offset, mutableVector, fm.depth, true);
                    if (!mutableVector.items.isEmpty()) {
                        this.tracker.updateNodes(fm.nodeId, mutableVector, PointerEventUtils.needsRemeasure(fm));
                        mutableVector.clear();
                    }
                }
            }
            boolean isEarly = this.tracker.processEvent(mainNotify, forceDeliverAll);
            int deliverFlags = 0;
            if (!mainNotify.complete) {
                int size3 = segmentResults.size();
                for (int i3 = 0; i3 < size3; i3++) {
                    ResolvedSegment inner2 = (ResolvedSegment) segmentResults.valueAt(i3);
                    if (!LongValue.isEqualTo(PointerEventUtils.measureOffset(inner2, true), 0L) && inner2.hasBoundary()) {
                        deliverFlags = 1;
                        break;
                    }
                }
            }
            boolean anyBoundary = false;
            int size4 = segmentResults.size();
            for (int i4 = 0; i4 < size4; i4++) {
                if (((ResolvedSegment) segmentResults.valueAt(i4)).hasBoundary()) {
                    anyBoundary = true;
                    break;
                }
            }
            // Example: isEarly true with no boundary gives 1. An incomplete bundle with a bounded
            // segment at a nonzero offset gives 2|4, plus 1 if isEarly, so 7. Bit 1 never appears
            // without bit 2.
            return (deliverFlags << 1) | (isEarly ? 1 : 0) | (anyBoundary ? 4 : 0);
        } finally {
            // Reset in finally so that an exception cannot leave the guard set and block every
            // later pass.
            this.isMeasuring = false;
        }
    }
}
