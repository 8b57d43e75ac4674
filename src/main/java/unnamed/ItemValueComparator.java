/*
 * Orders ValueItem objects by their value field using Comparisons.compareValues; elements of any
 * other type fail the cast.
 */
package unnamed;

import java.util.Comparator;

public final class ItemValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        final ValueItem first = (ValueItem) a;
        final ValueItem second = (ValueItem) b;

        return Comparisons.compareValues(first.value, second.value);
    }
}
