/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing each changed value to
 * it. Equality and hash follow the wrapped function, so two adapters around the same function
 * count as the same observer.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;


public final class ObserverFunctionAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a FunctionAdapter can compare equal, not only
        // instances of this class.
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {
            Function delegate = ((FunctionAdapter) obj).getFunctionDelegate();
            return function.equals(delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
