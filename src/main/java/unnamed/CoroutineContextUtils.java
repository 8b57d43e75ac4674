/*
 * Helpers that merge two coroutine contexts and push a context into a continuation's caller frame.
 * mergeContexts takes a fast path with plain plus when the jm1 folds report nothing in either
 * context. Otherwise it folds both contexts through a shared reference cell. updateContext walks
 * the chain of caller frames.
 */
package unnamed;

public final class CoroutineContextUtils {
    public static final im1 mergeContexts(im1 baseContext, im1 appendContext, boolean z) {
        // Each fold starts from false and jm1 decides per element; the two flags choose between
        // plain plus and the element-by-element merge.
        boolean hasElement = ((Boolean) baseContext.fold(Boolean.FALSE, new jm1(0))).booleanValue();
        boolean hasElement2 = ((Boolean) appendContext.fold(Boolean.FALSE, new jm1(0))).booleanValue();
        if (!hasElement && !hasElement2) {
            return baseContext.plus(appendContext);
        }
        // The cell starts as appendContext and is handed to km1 with z, and whatever it holds
        // after the fold is what gets appended.
        hi6 objectRef = new hi6();
        objectRef.a = appendContext;
        im1 emptyContext = ne2.a;
        im1 mergedContext = (im1) baseContext.fold(emptyContext, new km1(objectRef, z));
        if (hasElement2) {
            objectRef.a = ((im1) objectRef.a).fold(emptyContext, new lm1(0));
        }
        return mergedContext.plus((im1) objectRef.a);
    }

    // Walks the caller frames up to the first matching frame and hands it the new context.
    public static final s48<?> updateContext(mh1<?> continuation, im1 coroutineContext, Object obj) {
        vm1 callerFrame;
        // The walk needs a vm1 to call getCallerFrame on; without the t48.a_4 key, no frame is
        // touched.
        if (!(continuation instanceof vm1) || coroutineContext.get(t48.a_4) == null) {
            return null;
        }
        // The frame passed in is never tested itself, only its callers; reaching a p42 frame or
        // the top of the chain yields null.
        for (vm1 frame = (vm1) continuation; !(frame instanceof p42); frame = callerFrame) {
            callerFrame = frame.getCallerFrame();
            if (callerFrame == null) {
                return null;
            }
            if (callerFrame instanceof s48) {
                s48 continuationFrame = (s48) callerFrame;
                continuationFrame.u0(coroutineContext, obj);
                return continuationFrame;
            }
        }
        return null;
    }
}
