/*
 * Adapts a one-argument function to the lifecycle Observer interface by passing each onChanged
 * value straight to that function and dropping its result. Equality and hashing follow the wrapped
 * function, so two adapters around the same function compare equal.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;


public final class FunctionListenerAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionListenerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object o) {
        function.invoke(o);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object o) {
        // Matches any object that is both an Observer and a FunctionAdapter whose delegate equals
        // this function, even if it is another adapter class.
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            Function other = ((FunctionAdapter) o).getFunctionDelegate();
            return function.equals(other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
