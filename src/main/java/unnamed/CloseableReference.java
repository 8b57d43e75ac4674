package unnamed;

import android.graphics.Bitmap;

import java.io.Closeable;

/**
 * This is a wrapper class for any closeable resource which has reference counting support. The
 * underlying resource may or may not actually have reference counts but this is of no concern to
 * the user of this class.
 */
public abstract class CloseableReference<T> implements Cloneable, Closeable {
    public final SharedReference<T> sharedReference;
    /**
     * Read and written only while holding this object's lock.
     */
    public boolean isClosed = false;
    public final Throwable stackTrace;
    public final LeakHandler leakHandler;

    /**
     * Returns a closeable reference if the input reference is valid or null otherwise
     *
     * @param closeableReference the closeable reference to be cloned
     * @return the same reference as the input reference with incremented ref count if the
     * reference is valid, null otherwise
     */
    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> closeableReference) {
        return closeableReference != null ? closeableReference.cloneIfAlive() : null;
    }

    /**
     * Closes the CloseableReference if it has not been closed yet and does nothing otherwise.
     *
     * @param closeableReference the CloseableReference to be closed
     */
    public static void closeQuietly(CloseableReference<?> closeableReference) {
        if (closeableReference != null) {
            closeableReference.close();
        }
    }

    /**
     * @param closeableReference the closeable reference to test
     * @return true if closeableReference in not null and is alive
     */
    public static boolean isValidRef(CloseableReference<?> closeableReference) {
        return closeableReference != null && closeableReference.isAlive();
    }

    /**
     * Default implementation for a releaser of closeables. Closeables get closed when the reference
     * goes to 0 references
     */
    public static final CloseableReleaser NO_OP_RELEASER = new CloseableReleaser();

    /**
     * Default implementation for a leak handler; logs a warning.
     */
    public static final  CloseableReference.LeakHandler LEAK_HANDLER = new CloseableReference.LeakHandler() {
        @Override
        public void handleLeak(SharedReference<Object> reference, Throwable stackTrace) {
            Object value = reference.get();
            final Integer thisHash = System.identityHashCode(this);
            final Integer refHash = System.identityHashCode(reference);
            // valueClass is null when the shared value has already been cleared.
            final String valueClass = value == null ? null : value.getClass().getName();
            FormattedLog.logWarningFormat(
                    CloseableReference.class,
                    "Finalized without closing: %x %x (type = %s)",
                    thisHash,
                    refHash,
                    valueClass);
        }
    };

    /**
     * @param resource optional wrapped resource to manage
     * @param resourceReleaser the releaser responsible for releasing the resource when refereces
     * reach zero
     * @return new closeable reference
     */
    public static SimpleCloseableReference of(Object resource, Releaser resourceReleaser) {
        // A null resource gives a null reference, not an empty wrapper.
        if (resource == null) {
            return null;
        }
        if (!(resource instanceof Bitmap)) {
            boolean isTracked = resource instanceof TrackedResource;
        }
        return new SimpleCloseableReference<>(resource, resourceReleaser, LEAK_HANDLER, null, true);
    }

    public CloseableReference(T t, Releaser<T> releaser, LeakHandler leakHandler, Throwable
            stackTrace, boolean isLive) {
        sharedReference = new SharedReference<>(t, releaser, isLive);
        this.leakHandler = leakHandler;
        this.stackTrace = stackTrace;
    }

    /**
     * Joins an existing SharedReference instead of wrapping a new resource. The reference count is
     * raised while holding the shared object's lock.
     */
    public CloseableReference(SharedReference<T> sharedReference, LeakHandler leakHandler,
                                 Throwable stackTrace) {
        // Fails with NullPointerException on a null sharedReference before any state is touched.
        sharedReference.getClass();
        this.sharedReference = sharedReference;
        synchronized (sharedReference) {
            // The validity check and the increment share one lock, so the count is never raised on
            // a reference that is already invalid.
            sharedReference.checkValid();
            sharedReference.refCount++;
        }
        this.leakHandler = leakHandler;
        this.stackTrace = stackTrace;
    }

    /**
     * Creates a copy the CloseableReference and increases the reference count for the underlying
     * resource.
     *
     * @return a copy of the CloseableReference
     */
    @Override
    public abstract CloseableReference<T> clone();

    /**
     * Creates a copy the CloseableReference and increases the reference count for the underlying
     * resource if the CloseableReference is not closed and returns null otherwise
     *
     * @return a copy of the CloseableReference or null
     */
    public CloseableReference<T> cloneIfAlive() {
        // Holding the lock across the check and the clone stops a concurrent close on this wrapper
        // from slipping in between.
        synchronized (this) {
            return isAlive() ? clone() : null;
        }
    }

    /**
     * Closes the CloseableReference if it is not closed yet and releases the underlying
     * shared reference.
     */
    @Override
    public void close() {
        // Only the call that flips isClosed goes on to release, so repeated closes release the
        // shared reference exactly once. The release runs outside this lock.
        synchronized (this) {
            if (isClosed) {
                return;
            }
            isClosed = true;
        }
        sharedReference.release();
    }

    /**
     * Returns the underlying object; the reference must not be closed.
     *
     * @return the underlying object
     */
    public final synchronized T getUnchecked() {
        // Throws if this wrapper is already closed.
        Checks.checkState(!isClosed);
        T value = sharedReference.get();
        // Fails with NullPointerException if the shared value is null, rather than returning null.
        value.getClass();
        return value;
    }

    /** Returns whether the CloseableReference is alive or not */
    public synchronized boolean isAlive() {
        return !isClosed;
    }

    /** A handler for use when a leak is first discovered */
    public interface LeakHandler {
        void handleLeak(SharedReference<Object> reference, Throwable stackTrace);
    }
}
