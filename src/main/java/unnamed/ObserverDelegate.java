/*
 * Wraps an OrdersObserver so it can be registered where a Consumer with onChanged is expected, and
 * forwards each value to it. Equality and hash code follow the wrapped function.
 */
package unnamed;

public final class ObserverDelegate implements Consumer, FunctionAdapter {
    public final OrdersObserver function;

    public ObserverDelegate(OrdersObserver function) {
        super();
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final FunctionBase<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Consumer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        // Two wrappers around the same observer instance compare equal and share a hash code,
        // since both come from that one function.
        return this.function == ((FunctionAdapter) obj).getFunctionDelegate();
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
