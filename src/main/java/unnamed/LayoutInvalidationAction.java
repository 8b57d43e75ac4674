/*
 * When the subcompose root's child count no longer matches the state's currentIndex, flags every
 * stored node state for forced recomposition and then asks the root node for a new pass. When the
 * two match, it does nothing and returns Unit.
 */
package unnamed;

public final class LayoutInvalidationAction extends Lambda implements Supplier {
    public final SubcomposeLayoutHolder nodeProvider;
    public LayoutInvalidationAction(SubcomposeLayoutHolder subcomposeLayoutHolder) {
        super(0);
        this.nodeProvider = subcomposeLayoutHolder;
    }
    @Override
    public final Object invoke() {
        SubcomposeState state = this.nodeProvider.getSubcomposeState();
        androidx.compose.ui.node.e root = state.root;
        int childCount = ((IndexedList.Wrapper) root.B()).list.size;
        if (state.currentIndex != childCount) {
            ScatterMap map = state.nodeStates;
            Object[] values = map.values;
            long[] metadata = map.metadata;
            // Index of the last eight-byte metadata group; a value below zero means there are no
            // groups to walk.
            int length = metadata.length - 2;
            // Walks every occupied slot of the map and flags its node state
            if (length >= 0) {
                int i2 = 0;
                loop0: while (true) {
                    long j = metadata[i2];
                    // Groups that fail this mask test hold no occupied slot and are skipped whole.
                    if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                        // Scan width is 8 for every group but the last. There i2 equals length, so
                        // ~0 is -1, the unsigned shift gives 1, and only 7 bytes are read.
                        int i3 = 8 - ((~(i2 - length)) >>> 31);
                        for (int i4 = 0; i4 < i3; i4++) {
                            // A metadata byte below 128 marks an occupied slot; the j >>= 8 below
                            // moves to the next slot's byte.
                            if ((255 & j) < 128) {
                                ((SubcomposeState.NodeState) values[(i2 << 3) + i4]).forceRecompose = true;
                            }
                            j >>= 8;
                        }
                        // Only the last group is shorter, so finishing it ends the walk.
                        if (i3 != 8) {
                            break loop0;
                        }
                    }
                    if (i2 == length) {
                        break loop0;
                    }
                    i2++;
                }
            }
            // With h_3 set, c0 runs unless G.e_3 is already true; without h_3, e0 runs unless D()
            // returns true.
            androidx.compose.ui.node.e linkedNode = root.h_3;
            if (linkedNode != null) {
                if (!root.G.e_3) {
                    androidx.compose.ui.node.e.c0(root, false, 7);
                }
            } else if (!root.D()) {
                androidx.compose.ui.node.e.e0(root, false, 7);
            }
        }
        return Unit.INSTANCE;
    }
}
