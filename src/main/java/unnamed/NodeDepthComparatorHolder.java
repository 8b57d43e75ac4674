/*
 * Comparator over compose nodes that orders by their p field first and breaks ties by hash code.
 * Nodes with equal p and equal hash codes compare as 0.
 */
package unnamed;

import java.util.Comparator;

public final class NodeDepthComparatorHolder {
    public static final Comparator comparator = new Comparator() {
        @Override
        public final int compare(Object obj, Object obj2) {
            androidx.compose.ui.node.e node = (androidx.compose.ui.node.e) obj;
            androidx.compose.ui.node.e node2 = (androidx.compose.ui.node.e) obj2;
            int b = Checks.compare(node.p, node2.p);
            if (b != 0) {
                return b;
            }
            return Checks.compare(node.hashCode(), node2.hashCode());
        }
    };
}
