/*
 * Adapts a Kotlin one-argument function to a LiveData observer: each value delivered to onChanged
 * is passed to the function, and its result is dropped. Equality and hash code both come from the
 * wrapped function, so two adapters around the same function count as equal and hash alike.
 */
package com.peltavan.android.full.user.question.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Wraps a function as a LiveData observer, comparing equal to any other observer adapter wrapping an equal
 * function.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object other) {
        Function<?> functionDelegate;
        // Any object that is both an Observer and a FunctionAdapter can be equal, not only this
        // class; anything else, null included, is unequal.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            functionDelegate = ((FunctionAdapter) other).getFunctionDelegate();
            return this.function.equals(functionDelegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
