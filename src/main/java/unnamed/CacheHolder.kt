/*
 * View model keeping an insertion-ordered map from any key to nullable values.
 */
package unnamed

class CacheHolder : CloseableViewModel() {
    val map: LinkedHashMap<Any, Any?> = LinkedHashMap<Any, Any?>()
}
