/*
 * Reference-counted holder for a resource. The count starts at 1 and each release decrements it.
 * The release that reaches 0 clears the referent, hands it to the optional releaser, and
 * decrements a global identity-keyed count of live values.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Objects;

public final class SharedReference<T> {
    /**
     * Keyed by object identity, not equals, so equal but distinct values are counted separately.
     * Access is synchronized on the map itself.
     */
    public static final IdentityHashMap<Object, Integer> liveObjects = new IdentityHashMap<>();
    public final ResourceReleaser<T> releaser;
    public T referent;
    public int refCount = 1;

    public static final class NullSharedReferenceException extends RuntimeException {
        public NullSharedReferenceException(String message) {
            super(message);
        }
    }

    public SharedReference(T value, ResourceReleaser<T> releaser, boolean trackLiveObject) {
        // A null value throws NullPointerException before any field is set or anything is counted.
        this.referent = Objects.requireNonNull(value);
        this.releaser = releaser;
        if (trackLiveObject) {
            synchronized (liveObjects) {
                Integer num = liveObjects.get(value);
                if (num == null) {
                    liveObjects.put(value, 1);
                } else {
                    liveObjects.put(value, Integer.valueOf(num.intValue() + 1));
                }
            }
        }
    }

    /**
     * Throws NullSharedReferenceException if the count has already reached 0, so a reference
     * cannot be released twice.
     */
    public final synchronized int decrementRefCount() {
        checkAlive();
        Checks.check(this.refCount > 0);
        int i = this.refCount - 1;
        this.refCount = i;
        return i;
    }

    /**
     * Example: a count of 2 becomes 1, a count of 1 removes the entry, and a missing entry only
     * logs a warning.
     */
    public static void removeLiveObject(Object value) {
        synchronized (liveObjects) {
            Integer num = liveObjects.get(value);
            if (num == null) {
                Logs.warn("SharedReference", "No entry in sLiveObjects for value of type %s", value.getClass());
            } else if (num.intValue() == 1) {
                liveObjects.remove(value);
            } else {
                liveObjects.put(value, Integer.valueOf(num.intValue() - 1));
            }
        }
    }

    /**
     * Only the release that brings the count to 0 clears the referent. The swap happens under this
     * object's lock, and the releaser then runs outside it.
     */
    public final void release() {
        if (decrementRefCount() == 0) {
            Object obj = null;
            synchronized (this) {
                Object current = this.referent;
                this.referent = null;
                obj = current;
            }
            if (obj != null) {
                ResourceReleaser<T> releaser = this.releaser;
                if (releaser != null) {
                    releaser.release((T) obj);
                }
                removeLiveObject(obj);
            }
        }
    }

    public final void checkAlive() {
        boolean alive;
        synchronized (this) {
            alive = this.refCount > 0;
        }
        if (!alive) {
            throw new NullSharedReferenceException("Null shared reference");
        }
    }

    /**
     * Returns null once the final release has cleared the referent.
     */
    public final synchronized T get() {
        return this.referent;
    }
}
