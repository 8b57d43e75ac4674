/*
 * Turns a Kotlin lambda into a LiveData observer that hands each value, null included, to that
 * lambda.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Наблюдатель LiveData, передающий каждое значение в [function]; равенство определяется обёрнутой функцией.
 */
internal class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {

    override fun onChanged(value: T?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when the other is also an Observer and a FunctionAdapter whose
     * delegate equals this function; hashCode follows the function, so equal observers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) false
        else function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
