package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads mine service info on the IO dispatcher. A result that belongs to an
 * outdated request is dropped; any error is logged and swallowed.
 */
internal class LoadMineServiceInfoContinuation(
    private val viewModel: ConversationListViewModel,
    private val requestSeq: Int,
) {
    suspend fun load() {
        try {
            val response = withContext(Dispatchers.IO) {
                FetchMineServiceInfoContinuation().fetch()
            }
            // The sequence is read only after the fetch returns. If it changed while the request
            // ran, this result is stale and is dropped.
            val currentSeq = viewModel.mineServiceInfoSeq
            if (requestSeq != currentSeq) {
                L.d(msg = "loadMineServiceInfo dropped: stale seq=$requestSeq cur=$currentSeq")
                return
            }
            // A null response or null data posts nothing to either LiveData.
            val info = response?.getData() ?: return
            viewModel.userInfoLiveData.postValue(info)
            viewModel.expertLiveData.postValue(
                info.getNewRegisterUsers(),
            )
        } catch (e: Throwable) {
            L.d(msg = "loadMineServiceInfo silently ignored: ${e.message}")
        }
    }
}
