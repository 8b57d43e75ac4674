/*
 * Presents a live window [offset, offset + size) of a snapshot-backed list Handle as a
 * java.util.List. Every access first compares the root's current slot index with the one saved in
 * modCount and throws ConcurrentModificationException on a mismatch. It then maps indexes by
 * adding offset and saves modCount again after its own writes, so only changes made through this
 * view are accepted. Iterators read through get and reject every modification, and retainAll
 * rewrites the root in a compare-and-set retry loop.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SubList<T> implements List<T>, CollectionMarker {
    /**
     * The root slot index seen at creation or after this view's last write; any other value means
     * the root was changed elsewhere.
     */
    public int modCount;
    public final int offset;
    public final Handle<T> root;
    /**
     * The number of root elements in the window. This view's own adds and removes adjust it, and
     * it is never read back from the root.
     */
    public int size;

    public SubList(Handle<T> root, int fromIndex, int toIndex) {
        this.root = root;
        this.offset = fromIndex;
        this.modCount = StateUtils.getSlotIndex(root);
        this.size = toIndex - fromIndex;
    }

    public final void checkForComodification() {
        if (StateUtils.getSlotIndex(this.root) != this.modCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean add(T element) {
        this.checkForComodification();
        // Appends at the window's end inside the root: with offset 2 and size 3, the element goes
        // in at root index 5, ahead of any elements that follow the window.
        int index = this.offset + this.size;
        this.root.add(index, element);
        this.size++;
        this.modCount = StateUtils.getSlotIndex(this.root);
        return true;
    }

    @Override
    public void add(int index, T element) {
        this.checkForComodification();
        // Nothing here checks the index against size; bounds checking is left to root.add.
        int rootIndex = this.offset + index;
        this.root.add(rootIndex, element);
        this.size++;
        this.modCount = StateUtils.getSlotIndex(this.root);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> elements) {
        this.checkForComodification();
        // The window grows only when the root reports a change, and then by the full element
        // count.
        boolean added = this.root.addAll(index + this.offset, elements);
        if (added) {
            this.size += elements.size();
            this.modCount = StateUtils.getSlotIndex(this.root);
        }
        return added;
    }

    @Override
    public boolean addAll(Collection<? extends T> elements) {
        return this.addAll(this.size, elements);
    }

    @Override
    public void clear() {
        // An empty window returns early, without the comodification check.
        if (this.size > 0) {
            this.checkForComodification();
            Handle<T> root = this.root;
            int size = this.size;
            int offset = this.offset;
            // Removes exactly the window's range from the root.
            root.removeRange(offset, size + offset);
            this.size = 0;
            this.modCount = StateUtils.getSlotIndex(this.root);
        }
    }

    @Override
    public boolean contains(Object element) {
        return this.indexOf(element) >= 0;
    }

    @Override
    public boolean containsAll(Collection<?> elements) {
        // An empty argument collection gives true.
        Iterator<?> iterator = elements.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (this.contains(element)) continue;
            return false;
        }
        return true;
    }

    @Override
    public T get(int index) {
        this.checkForComodification();
        // The index is checked against the window's size, not the root's, so index 3 fails on a
        // window of size 3 even when the root holds more elements.
        StateUtils.checkIndex(index, this.size);
        return this.root.get(index + this.offset);
    }

    @Override
    public int indexOf(Object element) {
        this.checkForComodification();
        int size = this.size;
        int offset = this.offset;
        // Scans root indexes offset through offset + size - 1 and turns a hit back into a window
        // index; with offset 2, a match at root index 4 returns 2.
        Iterator iterator = MathUtils.rangeUntil(offset, size + offset).iterator();
        while (((RangeIterator) iterator).hasNext) {
            int index = ((IntValueIterator) iterator).nextInt();
            if (!Equality.areEqual(element, this.root.get(index))) continue;
            return index - offset;
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public Iterator<T> iterator() {
        return this.listIterator(0);
    }

    @Override
    public int lastIndexOf(Object element) {
        this.checkForComodification();
        int size = this.size;
        int offset = this.offset;
        // Starts at the window's last root index. For an empty window the index is offset - 1, so
        // the guard fails and -1 is returned.
        int index = size + offset - 1;
        if (offset <= index) {
            while (true) {
                if (Equality.areEqual(element, this.root.get(index))) {
                    return index - this.offset;
                }
                // Stops after checking offset itself, so the loop never reads below the window.
                if (index == offset) {
                    break;
                }
                --index;
            }
        }
        return -1;
    }

    @Override
    public ListIterator<T> listIterator() {
        return this.listIterator(0);
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        this.checkForComodification();
        // The cursor holds the index of the element last returned by next, so it starts at index -
        // 1; listIterator(0) begins at -1.
        MutableIntHolder cursor = new MutableIntHolder();
        cursor.value = index - 1;

        // Read-only iterator over the current contents of this sub list
        final class StateListIterator implements ListIterator<T>, CollectionMarker {

            @Override
            public void add(T element) {
                throw new IllegalStateException("Cannot modify a state list through an iterator");
            }

            @Override
            public boolean hasNext() {
                // Reads the live size, so each call sees the window's current length.
                return cursor.value < SubList.this.size - 1;
            }

            @Override
            public boolean hasPrevious() {
                return cursor.value >= 0;
            }

            @Override
            public T next() {
                int next = cursor.value + 1;
                StateUtils.checkIndex(next, SubList.this.size);
                cursor.value = next;
                return SubList.this.get(next);
            }

            @Override
            public int nextIndex() {
                return cursor.value + 1;
            }

            @Override
            public T previous() {
                int current = cursor.value;
                StateUtils.checkIndex(current, SubList.this.size);
                // previous returns the element at the cursor and then steps back, so next followed
                // by previous returns the same element twice.
                cursor.value = current - 1;
                return SubList.this.get(current);
            }

            @Override
            public int previousIndex() {
                return cursor.value;
            }

            @Override
            public void remove() {
                throw new IllegalStateException("Cannot modify a state list through an iterator");
            }

            @Override
            public void set(T element) {
                throw new IllegalStateException("Cannot modify a state list through an iterator");
            }
        }

        ListIterator<T> listIterator = new StateListIterator();
        return listIterator;
    }

    @Override
    public T remove(int index) {
        this.checkForComodification();
        // The window index is shifted by offset before removal, and bounds checking is left to the
        // root.
        T removed = this.root.remove(index + this.offset);
        this.size--;
        this.modCount = StateUtils.getSlotIndex(this.root);
        return removed;
    }

    @Override
    public boolean remove(Object element) {
        boolean removed;
        // Only the first match is removed.
        int index = this.indexOf(element);
        if (index >= 0) {
            this.remove(index);
            removed = true;
        } else {
            removed = false;
        }
        return removed;
    }

    @Override
    public boolean removeAll(Collection<?> elements) {
        Iterator<?> iterator = elements.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Each element of the argument removes at most one occurrence, because remove(Object)
            // stops at the first match.
            changed = this.remove(element) ? true : changed;
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> elements) {
        this.checkForComodification();
        Handle<T> root = this.root;
        int offset = this.offset;
        int end = this.size + offset;
        int oldSize = root.size();
        boolean success;
        do {
            int modification;
            Value current;
            // Reads the record's value and modification count together under the lock, so both
            // describe the same state.
            synchronized (StateUtils.LOCK) {
                Slot record = StateOps.readable(root.firstRecord);
                modification = record.modification;
                current = record.list;
                Unit unit = Unit.INSTANCE;
            }
            Transaction transaction = current.builder();
            // Applies retainAll only to the window's range, inside a builder copy of the whole
            // list.
            transaction.subList(offset, end).retainAll(elements);
            Value modified = transaction.build();
            // When nothing would be removed, the loop exits without writing.
            if (Equality.areEqual(modified, current)) break;
            Slot firstRecord = root.firstRecord;
            Scope scope;
            synchronized (StateOps.LOCK) {
                scope = StateOps.currentSnapshot();
                // Succeeds only if the record still carries the modification value read above.
                // Otherwise another write happened in between, and the loop rebuilds from the
                // newer value.
                success = StateUtils.compareAndSet(StateOps.writableRecord(firstRecord, root, scope), modification, modified, true);
            }
            // The write notification is sent after each attempt, outside the lock.
            StateOps.notifyWrite(scope, root);
        } while (!success);
        // The removed count comes from the root's size change: a root of 10 elements before and 7
        // after shrinks the window by 3.
        int removedCount = oldSize - root.size();
        if (removedCount > 0) {
            this.modCount = StateUtils.getSlotIndex(this.root);
            this.size -= removedCount;
        }
        return removedCount > 0;
    }

    @Override
    public T set(int index, T element) {
        // Unlike get, this method checks the index before the comodification check.
        StateUtils.checkIndex(index, this.size);
        this.checkForComodification();
        T previous = this.root.set(index + this.offset, element);
        this.modCount = StateUtils.getSlotIndex(this.root);
        return previous;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // Bounds are relative to the window, and the new window is shifted by this one's offset;
        // subList(1, 3) on a window at offset 2 covers root indexes 3 and 4.
        if (fromIndex < 0 || toIndex < fromIndex || toIndex > this.size) {
            Failures.failIllegalArgument("fromIndex or toIndex are out of bounds");
        }
        this.checkForComodification();
        int offset = this.offset;
        return new SubList<T>(this.root, fromIndex + offset, toIndex + offset);
    }

    @Override
    public Object[] toArray() {
        return ArrayConversions.toObjectArray(this);
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return (T[]) ArrayConversions.toTypedArray(this, array);
    }
}
