package com.peltavan.android.full.user.main.ui.activity

import unnamed.Consumer
import unnamed.FunctionAdapter
import unnamed.Function1
import unnamed.LambdaFunction

/**
 * Wraps a Function1 so LiveData observers compare equal by the wrapped function.
 */
class FunctionObserver<P0, P1>(private val function: Function1<P0, P1>) :
    Consumer<P0>, FunctionAdapter {
    override fun accept(originalSender: P0) {
        function.invoke(originalSender)
    }

    override fun getFunctionDelegate(): LambdaFunction<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // 实现 FunctionAdapter 接口才可以比较
        if (other is Consumer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
