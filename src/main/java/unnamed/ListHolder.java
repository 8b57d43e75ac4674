/*
 * Holds a list; the two int constructor arguments are not stored.
 */
package unnamed;

import java.util.List;

public final class ListHolder<T> {
    public final List<T> items;

    public ListHolder(List list, int i, int i2) {
        this.items = list;
    }
}
