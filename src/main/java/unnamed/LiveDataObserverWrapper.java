/*
 * Adapts a single-argument function to Consumer, forwarding each accepted value to that function.
 */
package unnamed;

public final class LiveDataObserverWrapper implements Consumer, FunctionDelegateHolder {
    public final SingleArgFunction function;

    public LiveDataObserverWrapper(SingleArgFunction function1) {
        this.function = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers compare equal when their functions are equal, so a new wrapper around the
        // same function matches an existing one. The other object must be both a Consumer and a
        // FunctionDelegateHolder. hashCode follows the function to keep the equals contract.
        if ((obj instanceof Consumer) && (obj instanceof FunctionDelegateHolder)) {
            BaseFunction other = ((FunctionDelegateHolder) obj).getFunction();
            return this.function.equals(other);
        }
        return false;
    }

    @Override // unnamed.FunctionDelegateHolder
    public final BaseFunction<?> getFunction() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
