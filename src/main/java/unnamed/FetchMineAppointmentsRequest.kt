/*
 * Fetches the user's mine appointments through the shared API client and suspends until
 * ResultAwaiter.await returns a result.
 */
package unnamed

class FetchMineAppointmentsRequest {
    suspend fun fetch(): Any? {
        ApiClient.getInstance()
        // The request parameters are built from the current time in milliseconds.
        val data = MapSupport.buildParams(System.currentTimeMillis())
        val source = ApiClient.wrapFlowable(
            ApiClient.apiService.getMineAppointments(
                "https://api.service.example/cgibinv5/getMineAppointments",
                data,
            ),
        )
        return ResultAwaiter.await(source)
    }
}
