/*
 * Orders layout nodes by the float read through G.p.F, using Float.compare; nodes with equal
 * floats are ordered by IntComparisons applied to their I() values.
 */
package unnamed;

import java.util.Comparator;

public final class LayoutNodeZComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      androidx.compose.ui.node.e node1 = (androidx.compose.ui.node.e) first;
      androidx.compose.ui.node.e node2 = (androidx.compose.ui.node.e) second;
      float z1 = node1.G.p.F;
      float z2 = node2.G.p.F;
      // Only exactly equal floats reach the tie-break; Float.compare also gives NaN and -0.0 a
      // fixed order.
      if (z1 == z2) {
         return IntComparisons.compare(node1.I(), node2.I());
      } else {
         return Float.compare(z1, z2);
      }
   }
}
