package com.peltavan.android.full.user.mine.ui.activity;

import unnamed.FunctionAdapter;
import unnamed.FunctionRef;

/**
 * Wraps a Function1 as a Consumer.
 */
public final class ObserverFunctionAdapter implements Consumer, FunctionAdapter {
    public final Function1 function;

    public ObserverFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }

    @Override
    public final FunctionRef<?> getFunctionDelegate() {
        return function;
    }

    /**
     * Two adapters are equal when they wrap equal functions, so the same function wrapped twice
     * compares equal. hashCode agrees with this.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Consumer && obj instanceof FunctionAdapter) {
            FunctionRef delegate = ((FunctionAdapter) obj).getFunctionDelegate();
            return function.equals(delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
