/*
 * Adapts a SingleArgFunction into a ValueObserver: each onChanged passes the value straight to the
 * function. Equality and hashing go through the wrapped function, so two adapters over the same
 * function are equal.
 */
package unnamed;

public final class ObserverAdapter implements ValueObserver, FunctionHolder {
    public final SingleArgFunction function;

    public ObserverAdapter(SingleArgFunction function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final FunctionType<?> getFunction() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        // A plain ValueObserver that is not also a FunctionHolder is never equal to this adapter.
        if (!(other instanceof ValueObserver) || !(other instanceof FunctionHolder)) {
            return false;
        }
        return function.equals(((FunctionHolder) other).getFunction());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
