/*
 * Thread-safe accumulator of errors in one atomic slot: addError merges each new error with the
 * stored one into a CombinedException, and takeError swaps in the TERMINATED sentinel, after which
 * addError returns false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {

    private static final long serialVersionUID = 3949248817947090603L;

    public final boolean addError(Throwable error) {
        ErrorTerminals.Terminated terminated = ErrorTerminals.TERMINATED;
        while (true) {
            Throwable current = get();
            if (current == terminated) {
                return false;
            }
            // Example: after adding A and then B the slot holds CombinedException(A, B).
            Throwable combined = current == null ? error : new CombinedException(current, error);
            // The swap is retried only while the slot still holds the value read; if another
            // thread changed it, the outer loop rebuilds the combination from the new value.
            do {
                if (compareAndSet(current, combined)) {
                    return true;
                }
            } while (get() == current);
        }
    }

    public final Throwable takeError() {
        ErrorTerminals.Terminated terminated = ErrorTerminals.TERMINATED;
        Throwable current = get();
        if (current != terminated) {
            // Returns what was stored, possibly null; once terminated, later calls return the
            // sentinel itself.
            return getAndSet(terminated);
        }
        return current;
    }
}
