/*
 * Orders BoundedNode objects by their bounds: right edge descending first, then top ascending,
 * then bottom ascending, and finally left edge descending. For example, a node whose right is 10
 * sorts before one whose right is 5, whatever their tops.
 */
package unnamed;

import java.util.Comparator;

public final class RankComparator implements Comparator {
    public static final RankComparator instance = new RankComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        BoundedNode left = (BoundedNode) obj;
        RankHolder rankHolder1 = left.getBounds();
        BoundedNode right = (BoundedNode) obj2;
        RankHolder rankHolder = right.getBounds();
        int result = Float.compare(rankHolder.right, rankHolder1.right);
        if (result != 0) {
            return result;
        }
        int result2 = Float.compare(rankHolder1.top, rankHolder.top);
        if (result2 != 0) {
            return result2;
        }
        int result3 = Float.compare(rankHolder1.bottom, rankHolder.bottom);
        if (result3 != 0) {
            return result3;
        }
        return Float.compare(rankHolder.left, rankHolder1.left);
    }
}
