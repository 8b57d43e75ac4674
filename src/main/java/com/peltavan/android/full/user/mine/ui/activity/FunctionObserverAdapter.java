/*
 * Wraps a Kotlin Function1 as a lifecycle Observer: each value passed to onChanged goes straight
 * to the function. Equality and hashCode follow the wrapped function, so two adapters around the
 * same function compare equal.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;


public final class FunctionObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a FunctionAdapter is compared by its delegate,
        // not only instances of this class.
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {
            Function delegate = ((FunctionAdapter) obj).getFunctionDelegate();
            return function.equals(delegate);
        }
        return false;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    public FunctionObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
