/*
 * Turns callback-based CancellableCall requests into suspend calls. Each await function enqueues
 * the call and resumes with the body when the raw response is successful. A non-successful status
 * is thrown as HttpStatusException, and a transport failure is rethrown as given. Cancelling the
 * waiting coroutine cancels the call. awaitNonNullBody also turns a null body into
 * NullValueException. dispatchError rethrows a throwable after a hop through DefaultDispatcher.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T : Any> CancellableCall<T>.awaitNonNullBody(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            // Cancelling the coroutine cancels the enqueued call, so the request does not keep
            // running after nobody waits for it.
            cancel()
        }
        enqueue(object : Continuation2<T> {
            override fun onResponse(call: CancellableCall<T>, response: CallResponse<T>) {
                if (response.raw().isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        // 响应体声明为非空却为空时，以异常结束
                        val request = call.request()
                        // Reads the CallInvocation tag of the request so the error message can
                        // name the ApiService method that was called.
                        val invocation = request.tag(CallInvocation::class)!!
                        val method = invocation.method()
                        val e = NullValueException("Response from ${ApiService::class.java.name}.${method.name} was null but response body type was declared as non-null")
                        continuation.resumeWithException(e)
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    // The whole response is wrapped, so callers can still inspect the status and
                    // error body.
                    continuation.resumeWithException(HttpStatusException(response))
                }
            }

            override fun onFailure(call: CancellableCall<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

suspend fun <T> CancellableCall<T>.awaitBody(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Continuation2<T> {
            override fun onResponse(call: CancellableCall<T>, response: CallResponse<T>) {
                if (response.raw().isSuccessful) {
                    // No null check here: T may be nullable, so a null body is passed through as
                    // the result.
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(HttpStatusException(response))
                }
            }

            override fun onFailure(call: CancellableCall<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

/**
 * Never returns normally; the caller always resumes with it thrown, after a task posted to
 * DefaultDispatcher runs.
 */
suspend fun dispatchError(it: Throwable): Nothing {
    // 在默认调度器上以该异常恢复当前协程
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        DefaultDispatcher.instance.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(it)
        })
        // Returning COROUTINE_SUSPENDED leaves the result to the continuation, and intercepted()
        // resumes it through the continuation's own dispatcher.
        COROUTINE_SUSPENDED
    }
}
