/*
 * Comparator singleton ordering Comparable values from largest to smallest by swapping the
 * arguments to compareTo.
 */
package unnamed;

import java.util.Comparator;

public final class ReverseNaturalOrder implements Comparator {
    public static final ReverseNaturalOrder INSTANCE = new ReverseNaturalOrder();

    @Override
    public final int compare(Object left, Object right) {
        Comparable first = (Comparable) left;
        Comparable second = (Comparable) right;
        return second.compareTo(first);
    }

    /**
     * Reversing yields the NaturalOrder singleton rather than wrapping this comparator.
     */
    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrder.INSTANCE;
    }
}
