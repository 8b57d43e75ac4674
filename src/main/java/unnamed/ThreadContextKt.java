/*
 * Saves and restores the thread-local state of coroutine context elements using folds over the
 * context. updateThreadContext returns a sentinel when there are no elements, a ThreadContextState
 * filled by updateStateFold when there are several, or a single element's current state.
 * restoreThreadContext takes that returned value and undoes the update.
 */
package unnamed;

public final class ThreadContextKt {

    public static final StateHolder3 noThreadElements = new StateHolder3("NO_THREAD_ELEMENTS", 1);
    public static final CountFold countFold = new CountFold();
    public static final FindElementFold findElementFold = new FindElementFold(1);
    public static final UpdateStateFold updateStateFold = new UpdateStateFold();

    public static final void restoreThreadContext(CoroutineContext context, Object oldState) {
        if (oldState == noThreadElements) {
            return;
        }
        if (!(oldState instanceof ThreadContextState)) {
            // Single-element case: the lone element is found with findElementFold and given the
            // old state back.
            Object element = context.fold(null, ThreadContextKt.findElementFold);
            ((StateHolder8<Object>) element).dispatchEvent(oldState);
            return;
        }
        ThreadContextState state = (ThreadContextState) oldState;
        // restore the elements in reverse order
        for (int i = state.holders.length - 1; i >= 0; i--) {
            StateHolder8<Object> element = state.holders[i];
            element.dispatchEvent(state.values[i]);
        }
    }

    public static final Object countElements(CoroutineContext ctx) {
        Object result = ctx.fold(0, countFold);
        return result;
    }

    public static final Object updateThreadContext(CoroutineContext context, Object accumulator) {
        Object oldState = accumulator == null ? countElements(context) : accumulator;
        // A zero count yields the sentinel, which makes the matching restoreThreadContext call do
        // nothing.
        if (oldState == Integer.valueOf(0)) {
            return noThreadElements;
        } else if (oldState instanceof Integer) {
            return context.fold(
                    new ThreadContextState(((Number) oldState).intValue(), context), updateStateFold);
        }
        return ((StateHolder8<Object>) oldState).currentState();
    }
}
