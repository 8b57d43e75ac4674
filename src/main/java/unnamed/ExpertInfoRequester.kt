/*
 * Suspends on the expert talk info API call for the stored id.
 */
package unnamed

class ExpertInfoRequester(private val expertId: String) {
    suspend fun invoke(): ExpertInfoResponse? {
        return ApiObservable.await(
            ApiService.getInstance().getExpertTalkInfo(expertId)
        )
    }
}
