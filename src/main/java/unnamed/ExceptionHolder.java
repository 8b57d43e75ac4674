/*
 * Pairs a throwable with a handled flag, stored as 1 or 0 in a volatile int that the static field
 * updater can change atomically. toString shows the simple class name and the exception.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ExceptionHolder {
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(ExceptionHolder.class, "_handled$volatile");
    public final Throwable exception;
    private volatile int _handled$volatile;

    public ExceptionHolder(boolean handled, Throwable exception) {
        this.exception = exception;
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + '[' + this.exception + ']';
    }
}
