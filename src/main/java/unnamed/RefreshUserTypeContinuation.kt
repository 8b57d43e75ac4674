/*
 * Loads brief user info on the IO dispatcher and passes the callback true only for user type 2 or
 * 3; other failures give false.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BrushHeatRankController.refreshUserType(callback: (Boolean) -> Unit) {
    val isVip = try {
        val info = loadBriefInfo()
        val userInfo = info?.getData() ?: info
        val type = userInfo?.getUserType() ?: 0
        type == 2 || type == 3
    } catch (e: CancellationException) {
        // Rethrown so cancellation stops the coroutine and the callback is skipped.
        throw e
    } catch (e: Throwable) {
        false
    }
    callback(isVip)
}

private suspend fun loadBriefInfo(): UserInfo? = withContext(Dispatchers.IO) {
    GeiliApi.getInstance().briefInfo().await() as UserInfo?
}
