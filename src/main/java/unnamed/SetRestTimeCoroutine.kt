/*
 * Sends the rest-time request on the IO dispatcher and posts true to restTimeSaved when it
 * succeeds.
 */
package unnamed

import android.text.TextUtils

class SetRestTimeCoroutine(
    val repository: AppointmentRepository,
    val restName: String,
    val mins: Int,
) {
    suspend fun run() {
        try {
            val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
            RoomWriter.runInContext(
                IoDispatcher.instance,
            ) {
                SetRestTimeRequestCoroutine(restName, mins).run()
            }
            // This line is reached only if runInContext returns without throwing.
            repository.restTimeSaved.postValue(true)
        } catch (e: Throwable) {
            val message = "setRestTime silently ignored: " + e.message
            val executor = BackgroundExecutors.executor
            TextUtils.isEmpty(message)
            return
        }
    }
}
