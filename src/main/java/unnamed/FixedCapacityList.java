/*
 * `ArrayList` whose only addition is a constructor that sets the initial capacity. The capacity is
 * not a limit, and the list still grows past it.
 */
package unnamed;

import java.util.ArrayList;

public final class FixedCapacityList<E> extends ArrayList<E> {
    public FixedCapacityList(int capacity) {
        super(capacity);
    }
}
