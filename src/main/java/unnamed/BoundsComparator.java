/*
 * Orders Pair2 values by the top of their first element's Holder, breaking ties by bottom; the
 * shared INSTANCE holds no state, so one comparator serves every sort.
 */
package unnamed;

import java.util.Comparator;

public final class BoundsComparator implements Comparator {
    public static final BoundsComparator INSTANCE = new BoundsComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Pair2 left = (Pair2) obj;
        Pair2 right = (Pair2) obj2;
        // Float.compare orders NaN above every number; example: tops 5 and 5 tie, so bottoms 8 and
        // 12 decide and the left pair sorts first.
        int compare = Float.compare(((Holder) left.first).top, ((Holder) right.first).top);
        if (compare != 0) {
            return compare;
        }
        return Float.compare(((Holder) left.first).bottom, ((Holder) right.first).bottom);
    }
}
