/*
 * Awaits getExpertInfo for expertId and casts the result to a nullable ExpertResponse.
 */
package unnamed

suspend fun GeiliApi.expertResponse(expertId: String): ExpertResponse? {
    return getExpertInfo(expertId).await() as ExpertResponse?
}
