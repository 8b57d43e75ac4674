/*
 * Iterates a CircularBuffer lazily: hasNext and next call tryToComputeNext only when no element is
 * already held, and the state field carries the ready, done or failed status between calls.
 * tryToComputeNext reads the buffer iterator's index and remaining count, so every instance must
 * be a CircularBuffer.BufferIterator.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractIterator<T> implements Iterator<T>, BaseCodec {
    // 0 = not ready, 1 = ready, 2 = done, 3 = failed
    public int state;
    public T next;

    public final boolean tryToComputeNext() {
        // Marked failed first, so an exception during the read leaves the iterator failed rather
        // than ready.
        this.state = 3;
        CircularBuffer.BufferIterator iterator = (CircularBuffer.BufferIterator) this;
        int remaining = iterator.remaining;
        if (remaining == 0) {
            iterator.state = 2;
        } else {
            CircularBuffer buffer = iterator.outer;
            Object[] items = buffer.items;
            int index = iterator.index;
            iterator.next = items[index];
            iterator.state = 1;
            // Wraps past the end: with capacity 4 and index 3, the item at 3 is returned and the
            // index becomes 0.
            iterator.index = (index + 1) % buffer.capacity;
            iterator.remaining = remaining - 1;
        }
        return this.state == 1;
    }

    public final boolean hasNext() {
        int i = this.state;
        if (i != 0) {
            if (i == 1) {
                return true;
            }
            if (i != 2) {
                ErrorLog3.throwIllegalArgument("hasNext called when the iterator is in the FAILED state.");
            }
            return false;
        }
        return tryToComputeNext();
    }

    public final T next() {
        if (this.state == 1) {
            this.state = 0;
            return this.next;
        } else if (this.state == 2 || !tryToComputeNext()) {
            MigrationLog.noSuchElement();
            return null;
        } else {
            this.state = 0;
            return this.next;
        }
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
