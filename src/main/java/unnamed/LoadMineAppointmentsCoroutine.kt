/*
 * Loads mine appointments for a view model and stores them only when no newer load has begun. Each
 * load carries a seq value. After the fetch on the IO dispatcher returns, seq is compared with the
 * view model's mineAppointmentsSeq. A mismatch drops the result. A match stores the list, or null
 * after a failure, and then calls onMineAppointmentsChanged.
 */
package unnamed

import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ThreadPoolExecutor

class LoadMineAppointmentsCoroutine(
        val viewModel: ConversationListViewModel,
        val seq: Int
    ) {
        suspend fun invokeSuspend() {
            try {
                val fetched = withContext(Dispatchers.IO) {
                    FetchMineAppointmentsRequest().fetch()
                }
                // A result of any other type throws ClassCastException, which the catch below
                // handles like a failed fetch.
                val response = fetched as MineAppointmentsResponse?
                val current = viewModel.mineAppointmentsSeq
                // A newer load has started; this result is dropped.
                if (seq != current) {
                    val message = "loadMineAppointments dropped: stale seq=$seq cur=$current"
                    val executor: ThreadPoolExecutor = AppLog.executor
                    TextUtils.isEmpty(message)
                    return
                }
                // A null response or missing data yields a null list, which is stored as is.
                val parsed: List<MineAppointmentsResponse.Data.AppointmentRecord>? =
                    (response?.data() as MineAppointmentsResponse.Data?)?.appointments()
                viewModel.mineAppointments = parsed
                ConversationListViewModel.onMineAppointmentsChanged(viewModel)
            } catch (e: Throwable) {
                val message = "loadMineAppointments silently ignored: ${e.message}"
                val executor: ThreadPoolExecutor = AppLog.executor
                TextUtils.isEmpty(message)
                // A failed stale load leaves the list set by the newer load untouched.
                if (seq == viewModel.mineAppointmentsSeq) {
                    viewModel.mineAppointments = null
                    ConversationListViewModel.onMineAppointmentsChanged(viewModel)
                }
            }
        }
    }
