/*
 * Orders two objects by the Comparable keys a selector extracts from each. The keys must be
 * mutually comparable, and a null key for the first object throws NullPointerException.
 */
package unnamed;

import java.util.Comparator;

public final class SelectorComparator<T> implements Comparator {
    public final SwitchInvoker selector;

    public SelectorComparator(SwitchInvoker switchInvoker) {
        this.selector = switchInvoker;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((Comparable) this.selector.invoke(a)).compareTo((Comparable) this.selector.invoke(b));
    }
}
