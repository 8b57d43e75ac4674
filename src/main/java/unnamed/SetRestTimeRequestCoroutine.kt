/*
 * Adds restname and mins to timestamped parameters, calls the set-rest-time endpoint, and suspends
 * until the wrapped observable gives its result.
 */
package unnamed

class SetRestTimeRequestCoroutine(
    val restName: String,
    val mins: Int,
) {
    suspend fun run(): Any? {
        val apiClient = ApiClient.getInstance()
        val str = "https://api.service.example/cgibinv5/setresttime"
        // The time is read on each call, so every request carries a fresh timestamp.
        val nowMs = System.currentTimeMillis()
        val params = MapSupport.timestampParams(nowMs).apply { put("restname",restName);
            put("mins",mins);  }

        val result=    ApiClient.apiService.call(str, params)
        val observable:ApiObservable=  ApiClient.wrapFlowable(result)
        return    RxAwait.await(observable)
    }
}
