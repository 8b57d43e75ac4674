/*
 * Wraps a one-argument function as a LiveData Observer and passes each changed value to it. equals
 * and hashCode follow the wrapped function, so two wrappers around equal functions compare equal.
 */
package com.peltavan.android.full.user.main.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<P0, P1>(private val function: Function1<P0, P1>) :
    Observer<P0>, FunctionAdapter {
    override fun onChanged(originalSender: P0) {
        function.invoke(originalSender)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // 实现 FunctionAdapter 接口才可以比较
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
