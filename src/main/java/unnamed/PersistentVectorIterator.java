/*
 * A list iterator over a VectorBuilder whose elements live in a trie of 32-slot levels plus a tail
 * array. Reads go through a TrieIterator while the cursor is in the trie part and index the tail
 * directly beyond it. Every operation first checks that the builder's modification count still
 * matches. After each change made through the iterator, it refreshes its size and count and
 * rebuilds the trie position with resetTrieIterator.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class PersistentVectorIterator<T> extends IndexedListIterator<T> {
    /**
     * Null when the builder has no root, in which case all elements are read from the tail.
     */
    public TrieIterator<? extends T> trieIterator;
    public final VectorBuilder<T> vector;
    public int expectedModCount;
    /**
     * Index of the element last returned by next or previous, or -1 when set and remove may not
     * run.
     */
    public int lastIndex;

    public PersistentVectorIterator(VectorBuilder<T> vector, int i) {
        super(i, vector.size);
        this.vector = vector;
        expectedModCount = vector.getModCount();
        lastIndex = -1;
        resetTrieIterator();
    }

    /**
     * Any change made to the builder other than through this iterator makes the counts differ.
     */
    public final void checkForComodification() {
        if (this.expectedModCount != this.vector.getModCount()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final void add(T t) {
        checkForComodification();
        int index = this.index;
        VectorBuilder<T> vector = this.vector;
        vector.add(index, t);
        // The cursor moves past the inserted element, so the next call to next returns the element
        // that followed it.
        this.index++;
        size = vector.getSize();
        expectedModCount = vector.getModCount();
        // Clearing lastIndex requires another next or previous call before set or remove.
        lastIndex = -1;
        resetTrieIterator();
    }

    public final void resetTrieIterator() {
        VectorBuilder<T> vector = this.vector;
        Object[] root = vector.root;
        if (root == null) {
            this.trieIterator = null;
            return;
        }
        // Number of elements held in the trie, the rest sit in the tail
        int trieSize = vector.size - 1 & ~0x1f;
        int trieIndex = this.index;
        // With 70 elements the trie holds 64 and the tail 6; a cursor past 64 is clamped because
        // those elements come from the tail.
        if (trieIndex > trieSize) {
            trieIndex = trieSize;
        }
        // Each trie level consumes 5 bits of the index, so rootShift 5 means a height of 2.
        int height = vector.rootShift / 5 + 1;
        TrieIterator<? extends T> trieIterator = this.trieIterator;
        if (trieIterator == null) {
            this.trieIterator = new TrieIterator<>(root, trieIndex, trieSize, height);
            return;
        }
        trieIterator.index = trieIndex;
        trieIterator.size = trieSize;
        trieIterator.height = height;
        // The existing iterator is reused, and its path array grows only when the trie has become
        // taller.
        if (trieIterator.path.length < height) {
            trieIterator.path = new Object[height];
        }
        Object[] path = trieIterator.path;
        int atEnd = 0;
        path[0] = root;
        // At the trie's end the path is filled for the last trie element, so previous can step
        // back onto it.
        if (trieIndex == trieSize) {
            atEnd = 1;
        }
        trieIterator.isAtEnd = atEnd != 0;
        trieIterator.fillPath(trieIndex - atEnd, 1);
    }

    @Override
    public final T next() {
        checkForComodification();
        if (hasNext()) {
            int index = this.index;
            lastIndex = index;
            TrieIterator<? extends T> trieIterator = this.trieIterator;
            VectorBuilder<T> vector = this.vector;
            // With no trie, the cursor indexes the tail directly.
            if (trieIterator == null) {
                Object[] tail = vector.tail;
                this.index = index + 1;
                return (T) tail[index];
            }
            if (trieIterator.hasNext()) {
                this.index++;
                return trieIterator.next();
            }
            // When the trie is used up, the tail offset is the index minus the trie size: index 66
            // with 64 trie elements reads tail[2].
            return (T) vector.tail[this.index++ - trieIterator.size];
        }
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override
    public final T previous() {
        checkForComodification();
        if (hasPrevious()) {
            int index = this.index;
            lastIndex = index - 1;
            TrieIterator<? extends T> trieIterator = this.trieIterator;
            VectorBuilder<T> vector = this.vector;
            if (trieIterator == null) {
                Object[] tail = vector.tail;
                index--;
                this.index = index;
                return (T) tail[index];
            }
            int trieSize = trieIterator.size;
            // A cursor past the trie reads backwards from the tail: index 65 with 64 trie elements
            // returns tail[0].
            if (index > trieSize) {
                Object[] tail = vector.tail;
                index--;
                this.index = index;
                return (T) tail[index - trieSize];
            }
            index--;
            this.index = index;
            return trieIterator.previous();
        }
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        checkForComodification();
        int lastIndex = this.lastIndex;
        if (lastIndex != -1) {
            VectorBuilder<T> vector = this.vector;
            vector.removeAt(lastIndex);
            int removedIndex = this.lastIndex;
            // After next, the removed element lay before the cursor, so the cursor moves back onto
            // its slot; after previous it lay at the cursor, which stays.
            if (removedIndex < index) {
                index = removedIndex;
            }
            size = vector.getSize();
            expectedModCount = vector.getModCount();
            this.lastIndex = -1;
            resetTrieIterator();
            return;
        }
        Errors.illegalState();
    }

    @Override
    public final void set(T t) {
        checkForComodification();
        int lastIndex = this.lastIndex;
        if (lastIndex != -1) {
            VectorBuilder<T> vector = this.vector;
            // lastIndex is kept, so set may be repeated; the count is refreshed because the
            // builder's set may change it, and the trie position is rebuilt against the builder's
            // current root.
            vector.set(lastIndex, t);
            expectedModCount = vector.getModCount();
            resetTrieIterator();
            return;
        }
        Errors.illegalState();
    }
}
