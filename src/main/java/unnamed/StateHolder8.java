/*
 * Coroutine context element that accepts dispatched events and reports its current state.
 */
package unnamed;

public interface StateHolder8<S> extends CoroutineContext.Element {
    public void dispatchEvent(Object value);

    public Object currentState();
}
