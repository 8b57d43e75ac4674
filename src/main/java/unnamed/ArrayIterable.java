/*
 * Lets an object array be used in for-each loops, with a new ArrayItemIterator over the same array
 * on each iterator() call.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterable implements Iterable<Object>, BaseCodec {

    public final Object[] items;

    public ArrayIterable(Object[] items) {
        this.items = items;
    }

    @Override
    public final Iterator<Object> iterator() {
        return new ArrayItemIterator<>(items);
    }
}
