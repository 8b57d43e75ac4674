/*
 * On cancellation, it first works under the scope lock. It marks the scope disposed, calls
 * finishInput on each connection whose reference still holds a finisher, and clears the list. Then
 * it clears the current session and stops platform input.
 */
package unnamed

class InputSessionCancelHandler(
    private val scope: InputMethodScope,
    private val receiver: MediaPlayerController
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        synchronized(scope.lock) {
            scope.disposed = true
            val connections = scope.connections
            val content = connections.content
            val size = connections.size
            var i: Int = 0
            while (i < size) {
                // A reference that yields null is skipped.
                val finisher = (content[i] as ConnectionReference).get() as InputFinisher?
                finisher?.finishInput()
                i = i + 1
            }
            scope.connections.clear()
        }
        // This runs outside the lock, after every connection has finished.
        val service = receiver.textInputService
        service.currentSession.set(null)
        service.platformService.stopInput()
    }
}
