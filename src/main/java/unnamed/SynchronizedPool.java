/*
 * Makes f16's acquire and release thread-safe by running each inside one lock object, so only one
 * thread at a time enters either call.
 */
package unnamed;

public final class SynchronizedPool<T> extends f16<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final T acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }

    @Override
    public final boolean release(T t) {
        synchronized (this.lock) {
            return super.release(t);
        }
    }
}
