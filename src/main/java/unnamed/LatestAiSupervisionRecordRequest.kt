/*
 * Builds request parameters from the current millisecond time, sends them to a fixed endpoint, and
 * suspends until the awaited response arrives, returning it untyped.
 */
package unnamed

class LatestAiSupervisionRecordRequest {
    suspend operator fun invoke(): Any {
        ApiClient.getInstance()
        val timestamp = System.currentTimeMillis()
        val paramMap = MapSupport.buildParams(timestamp)
        return ApiAwaiter.await(
            ApiClient.wrapFlowable(
                ApiClient.apiService.request(
                    "https://api.service.example/cgibinv5/get_latest_ai_supervision_record",
                    paramMap,
                ),
            ),
        )
    }
}
