/*
 * Abstract base extending s28 whose subclasses expose an underlying s28 through getFlow.
 */
package unnamed;

public abstract class AbstractFlowHolder<T> extends s28<T> {
    public abstract s28<T> getFlow();
}
