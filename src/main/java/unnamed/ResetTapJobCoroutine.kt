/*
 * Suspending wrapper whose run only resets the held GestureDetector.
 */
package unnamed

    class ResetTapJobCoroutine(
        private val gestureDetector: GestureDetector,
    ) {
        suspend fun run() {
            gestureDetector.reset()
        }
    }
