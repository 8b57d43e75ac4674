/*
 * Window over a BackingList that starts at offset and spans toIndex - fromIndex elements. Indexes
 * are checked against the window, then shifted by offset to read the backing list.
 */
package unnamed;

import java.util.List;

public final class SublistView<E> extends ListBase<E> {

    public final BackingList backing;
    public final int offset;
    public final int length;

    public SublistView(BackingList source, int fromIndex, int toIndex) {
        super(0);
        backing = source;
        offset = fromIndex;

        Indexes.checkRange(fromIndex, toIndex, source.size());

        length = toIndex - fromIndex;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final E get(int index) {
        Indexes.checkIndex(index, length);

        // For example, with offset 3, index 2 reads backing element 5.
        int absolute = offset + index;
        Object result = backing.get(absolute);

        return (E) result;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        Indexes.checkRange(fromIndex, toIndex, length);
        // Nested views map straight onto the backing list. subList(1, 3) of a view at offset 3
        // covers backing indexes 4 and 5.
        return new SublistView<>(backing, fromIndex + offset, toIndex + offset);
    }
}
