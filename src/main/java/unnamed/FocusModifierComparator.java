/*
 * Orders focusable nodes so that eligible nodes sort before ineligible ones. Two eligible nodes
 * are ordered by the layout tree: each node's ancestor chain is built root first, and the first
 * entries that differ are compared by their I() values.
 */
package unnamed;

import java.util.Comparator;

public final class FocusModifierComparator implements Comparator {
    public static final FocusModifierComparator INSTANCE = new FocusModifierComparator();

    @Override // java.util.Comparator
    public final int compare(Object t, Object t1) {
        FocusableNode first = (FocusableNode) t;
        FocusableNode second = (FocusableNode) t1;
        boolean firstEligible = FocusRules.isEligible(first);
        int i = 1;
        // If either node is ineligible, an eligible second node gives 1, an eligible first node
        // gives -1, and two ineligible nodes compare as 0.
        if (!firstEligible || !FocusRules.isEligible(second)) {
            boolean firstIsEligible = FocusRules.isEligible(first);
            if (FocusRules.isEligible(second)) {
                return 1;
            }
            if (firstIsEligible) {
                return -1;
            }
            return 0;
        }

        androidx.compose.ui.node.LayoutNode node = NodeTraversal.requireLayoutNode(first);
        androidx.compose.ui.node.LayoutNode otherNode = NodeTraversal.requireLayoutNode(second);
        if (ObjectUtils.areEqual(node, otherNode)) {
            return 0;
        }
        // Ancestor chains are stored root first.
        Object[] path1 = new androidx.compose.ui.node.LayoutNode[16];
        int size1 = 0;
        for (; node != null; node = node.H()) {
            int needed = size1 + 1;
            if (path1.length < needed) {
                int length = path1.length;
                Object[] grown = new Object[Math.max(needed, length * 2)];
                System.arraycopy(path1, 0, grown, 0, length);
                path1 = grown;
            }
            // Each ancestor is inserted at index 0 by shifting the chain right, so the root ends
            // up first and the node itself last. The array doubles whenever it is full.
            if (size1 != 0) {
                System.arraycopy(path1, 0, path1, 1, size1);
            }
            path1[0] = node;
            size1++;
        }
        Object[] path2 = new androidx.compose.ui.node.LayoutNode[16];
        int size2 = 0;
        for (; otherNode != null; otherNode = otherNode.H()) {
            int needed = size2 + 1;
            if (path2.length < needed) {
                int length = path2.length;
                Object[] grown = new Object[Math.max(needed, length * 2)];
                System.arraycopy(path2, 0, grown, 0, length);
                path2 = grown;
            }
            if (size2 != 0) {
                System.arraycopy(path2, 0, path2, 1, size2);
            }
            path2[0] = otherNode;
            size2++;
        }
        // min is the last index both chains have. For example, chains [R, A, X] and [R, B] first
        // differ at index 1, so A and B decide the order.
        int min = Math.min(size1 - i, size2 - i);
        if (min >= 0) {
            int depth = 0;
            while (true) {
                if (!ObjectUtils.areEqual(path1[depth], path2[depth])) {
                    return ObjectUtils.compare(((androidx.compose.ui.node.LayoutNode) path1[depth]).I(), ((androidx.compose.ui.node.LayoutNode) path2[depth]).I());
                }
                if (depth == min) {
                    break;
                }
                depth++;
            }
        }
        // This is reached only when every entry up to min matches, meaning one node is an ancestor
        // of the other. The pair is then reported and treated as equal.
        DevLog.reportError("Could not find a common ancestor between the two FocusModifiers.");
        return 0;
    }
}
