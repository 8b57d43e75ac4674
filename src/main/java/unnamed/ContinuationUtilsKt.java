package unnamed;

import java.util.ArrayList;

public final class ContinuationUtilsKt {
    /**
     * A cached resumable is reused only when it reports itself reusable. Otherwise a new one is
     * built: mode 1 for plain continuations, mode 2 for caching ones.
     */
    public static final Continuation2 wrapCompletion(Continuation continuation) {
        if (!(continuation instanceof CachingContinuation)) {
            return new Continuation2<>(1, continuation);
        }

        Continuation2<Object> resumable = ((CachingContinuation) continuation).getCachedResumable();

        if (resumable != null && resumable.isReusable()) return resumable;

        return new Continuation2<>(2, continuation);
    }
    /**
     * Returns `obj` if `existing` is `null`, appends `obj` to `existing` if it is an [ArrayList],
     * otherwise returns a new list holding `existing` and `obj`.
     */
    public static final Object appendToList(Object existing, Object obj) {
        if (existing == null) return obj;
        if (existing instanceof ArrayList) {
            ((ArrayList) existing).add(obj);
            return existing;
        }
        // The list grows from a single value to two, with capacity 4 left for further appends.
        ArrayList result = new ArrayList(4);
        result.add(existing);
        result.add(obj);
        return result;
    }
}
