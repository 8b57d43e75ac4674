package com.peltavan.android.full.user.question.ui.activity;

import unnamed.Function;
import unnamed.Function1;
import unnamed.FunctionAdapter;
import unnamed.ih5;

/**
 * Wraps a function as an ih5 observer, comparing equal to any other ih5 adapter wrapping an equal
 * function.
 */
public final class FunctionObserver implements ih5, FunctionAdapter {
    private final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void a(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object other) {
        Function<?> functionDelegate;
        if ((other instanceof ih5) && (other instanceof FunctionAdapter)) {
            functionDelegate = ((FunctionAdapter) other).getFunctionDelegate();
            // Equality and hashCode both use only the wrapped function, keeping them consistent.
            return this.function.equals(functionDelegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
