/*
 * Walks a typed array both ways, using the position cursor and the hasNext/hasPrevious checks kept
 * in ArrayIteratorBase.
 */
package unnamed;

public final class ArrayIterator<T> extends ArrayIteratorBase<T>
{
    public final T[] items;

    @Override
    public final T next() {
        if (super.hasNext()) {
            // Reads then advances, while previous decrements first, so next followed by previous
            // returns the same element.
            return items[position++];
        }
        MigrationLog.noSuchElement();
        return null;
    }

    @Override
    public final T previous() {
        if (super.hasPrevious()) {
            return items[--position];
        }
        MigrationLog.noSuchElement();
        return null;
    }

    public ArrayIterator(final T[] items, final int n, final int n2) {
        super(n, n2);
        this.items = items;
    }
}
