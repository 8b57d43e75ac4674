/*
 * Starts platform input and stores a new session on the text input service. It then suspends until
 * cancelled, and InputSessionCancelHandler undoes both steps.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

class InputMethodStarter(private val receiver: MediaPlayerController) {
    // Suspends until cancelled; the cancel handler tears the input session down
    suspend fun start(scope: InputMethodScope): Nothing {
        suspendCancellableCoroutine<Nothing> { continuation ->
            val service = receiver.textInputService
            val platform = service.platformService
            platform.startInput()
            val session = InputSessionHandle(service, platform)
            // The session is stored before the cancel handler is registered.
            service.currentSession.set(session)
            continuation.invokeOnCancellation(InputSessionCancelHandler(scope, receiver))
        }
    }
}
