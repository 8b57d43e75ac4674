/*
 * Stateless static helpers of three kinds. The first packs a float's bits under a fixed high word
 * in a long. The second resumes a coroutine continuation with a value or a failure, optionally
 * inside the delegate's thread context. The third copies a Collection into an array while
 * tolerating a collection whose element count differs from size() during iteration. The only
 * shared value is EMPTY_ARRAY, which toObjectArray returns for empty input.
 */
package unnamed;

import kotlin.Unit;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ComposeTimer {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final float DEFAULT_WIDTH = 24.0f;
    public static final float DEFAULT_HEIGHT = 24.0f;

    public static final long packDoubleToLong(double d) {
        // The high word is the constant 4294967296L, which has only bit 32 set, and the low word
        // holds the float bits.
        return packLongAndFloat(4294967296L, (float) d);
    }

    public static final long packIntToLong(int i) {
        return packLongAndFloat(4294967296L, i);
    }

    public static final long packLongAndFloat(long j, float f) {
        // The mask stops a negative float from sign-extending into the high word. For example,
        // -1.0f has raw bits 0xBF800000, so with j = 4294967296L the result is 0x00000001BF800000
        // rather than one with all high bits set.
        long packed = j | (Float.floatToRawIntBits(f) & 4294967295L);
        UnitType[] unitTypes = UnitTypes.TYPES;
        return packed;
    }

    /**
     * Takes the state once and turns it into either a Result.Failure or the plain value. When z is
     * true, the continuation must be a DelegatingContinuation or the cast throws. Its inner
     * delegate is then resumed with the thread context switched to the stored marker, and the
     * context is restored afterwards.
     */
    public static final void resumeWithResult(Continuation2 continuation2, Continuation continuation, boolean z) {
        Object state = continuation2.takeState();
        Throwable exception = continuation2.getException(state);
        Object result = exception != null ? new Result.Failure(exception) : continuation2.getValue(state);
        if (z) {
            DelegatingContinuation delegatingContinuation = (DelegatingContinuation) continuation;
            Continuation delegate = delegatingContinuation.continuation;
            Object threadMarker = delegatingContinuation.threadMarker;
            CoroutineContext context = delegate.getContext();
            Object previousState = ThreadContextKt.updateThreadContext(context, threadMarker);
            // Undispatched tracking is set up only when updateThreadContext reports that it
            // changed something, that is, when it returns anything other than NO_THREAD_ELEMENTS.
            UndispatchedState undispatched = previousState != ThreadContextKt.NO_THREAD_ELEMENTS ? UndispatchedHelper.trackUndispatched(delegate, context, previousState) : null;
            try {
                delegate.resumeWith(result);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                // On an exception, the old context is restored when there is no tracker or when
                // clearThreadContext returns true, and the exception is then rethrown.
                if (undispatched == null || undispatched.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, previousState);
                }
                throw th;
            }
            // On the normal path the same rule applies: a tracker whose clearThreadContext returns
            // false leaves the context unrestored.
            if (undispatched != null && !undispatched.clearThreadContext()) {
                return;
            }
            ThreadContextKt.restoreThreadContext(context, previousState);
            return;
        }
        continuation.resumeWith(result);
    }

    /**
     * Starts with an array of collection.size() slots, then trims it if the iterator yields fewer
     * elements or grows it if the iterator yields more.
     */
    @ToArrayHelper
    public static final Object[] toObjectArray(Collection collection) {
        int size = collection.size();
        Object[] emptyArray = EMPTY_ARRAY;
        // Every empty collection gets the same shared EMPTY_ARRAY instance.
        if (size == 0) {
            return emptyArray;
        }
        Iterator it = collection.iterator();
        if (!it.hasNext()) {
            return emptyArray;
        }
        Object[] result = new Object[size];
        int index = 0;
        while (true) {
            int next = index + 1;
            result[index] = it.next();
            if (next >= result.length) {
                if (!it.hasNext()) {
                    return result;
                }
                // The array grows by about 1.5 times: with next = 4 the new size is (12 + 1) >>> 1
                // = 6. If that arithmetic overflows so the size no longer grows, it is capped at
                // 2147483645, and OutOfMemoryError is thrown once that cap is already reached.
                int newSize = ((next * 3) + 1) >>> 1;
                if (newSize <= next) {
                    newSize = 2147483645;
                    if (next >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                result = Arrays.copyOf(result, newSize);
            } else if (!it.hasNext()) {
                // If the iterator ran out early, the copy is cut to the elements actually read.
                // For example, size() 5 but only 3 elements gives a length-3 array.
                return Arrays.copyOf(result, next);
            }
            index = next;
        }
    }

    /**
     * Follows the toArray(T[]) pattern: the caller's array is filled in place when it is long
     * enough. Otherwise a new array of the same component type is made, and it may be grown or
     * trimmed as in toObjectArray.
     */
    @ToArrayHelper
    public static final Object[] toTypedArray(Collection collection, Object[] array) {
        int size = collection.size();
        if (size != 0) {
            Iterator it = collection.iterator();
            if (it.hasNext()) {
                int index = 0;
                Object[] result;
                if (size <= array.length) {
                    result = array;
                } else {
                    // Array.newInstance keeps the runtime component type, so the result can still
                    // be cast to the caller's array type, such as String[].
                    Object newInstance = Array.newInstance(array.getClass().getComponentType(), size);
                    result = (Object[]) newInstance;
                }
                while (true) {
                    int next = index + 1;
                    result[index] = it.next();
                    if (next >= result.length) {
                        if (!it.hasNext()) {
                            return result;
                        }
                        int newSize = ((next * 3) + 1) >>> 1;
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!it.hasNext()) {
                        // When the caller's array had spare room, only the slot right after the
                        // last element is nulled. For example, length 5 with 3 elements sets index
                        // 3, and index 4 keeps its old value.
                        if (result == array) {
                            array[next] = null;
                            return array;
                        }
                        return Arrays.copyOf(result, next);
                    }
                    index = next;
                }
            }
        }
        // An empty collection returns the given array itself, with its first slot nulled if it has
        // one.
        if (array.length > 0) {
            array[0] = null;
        }
        return array;
    }
}
