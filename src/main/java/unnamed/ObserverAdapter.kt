package unnamed

/**
 * Wraps a lambda as an observer; equality and hash follow the lambda, so two wrappers of the same
 * function count as the same observer.
 */
class ObserverAdapter(
    val function: (Any?) -> Unit,
) : Consumer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        if (other is Consumer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
