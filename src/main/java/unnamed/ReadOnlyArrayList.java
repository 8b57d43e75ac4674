/*
 * Collection view over an array that answers queries from the array and throws
 * UnsupportedOperationException from every mutator. The constructor keeps the given array
 * reference, so later writes to that array show through size, contains and iteration. wrapsArray
 * lets toArray() hand back that same array instead of a copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyArrayList<T> implements Collection<T>, BaseCodec {
    public final T[] array;
    public final boolean wrapsArray;

    public ReadOnlyArrayList(T[] array, boolean wrapsArray) {
        this.array = array;
        this.wrapsArray = wrapsArray;
    }

    @Override
    public final boolean isEmpty() {
        return this.array.length == 0;
    }

    @Override
    public final boolean add(T obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection<? extends T> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        // The argument is null-checked; an empty collection returns true.
        collection.getClass();
        for (Object obj : collection) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership is delegated to ArrayUtils.indexOf, where a negative index means the element
        // is absent.
        return ArrayUtils.indexOf(this.array, obj) >= 0;
    }

    @Override
    public final Iterator<T> iterator() {
        return new ArrayItemIterator<>(this.array);
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.array.length;
    }

    @Override
    public final Object[] toArray() {
        T[] values = this.array;
        // Only a wrapped array whose runtime type is exactly Object[] is returned directly. A
        // String[], for example, is copied into a new Object[] so that callers can store any
        // element.
        if (this.wrapsArray && values.getClass().equals(Object[].class)) {
            return values;
        }
        Object[] copy = Arrays.copyOf(values, values.length, Object[].class);
        copy.getClass();
        return copy;
    }

    @Override
    public final <T> T[] toArray(T[] target) {
        target.getClass();
        // Delegates to ComposeTimer.toTypedArray after a null check on target.
        return (T[]) ComposeTimer.toTypedArray(this, target);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
