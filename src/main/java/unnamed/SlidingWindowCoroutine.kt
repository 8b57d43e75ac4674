/*
 * Lazily splits the source into consecutive lists of six items, then yields any shorter remainder.
 * For example, 14 items give lists of 6, 6 and 2.
 */
package unnamed

class SlidingWindowCoroutine<T>(private val source: Iterator<T>) {

    fun run(): Iterator<List<T>> = iterator {
        var window = ArrayList<T>(6)
        var toSkip = 0

        source.forEach { item ->
            if (toSkip > 0) {
                toSkip--
            } else {
                window.add(item)
                if (window.size == 6) {
                    yield(window)
                    // A fresh list is created because the yielded one now belongs to the consumer.
                    window = ArrayList(6)
                }
            }
        }

        // Emit a trailing partial window.
        if (window.isNotEmpty()) {
            yield(window)
        }
    }
}
