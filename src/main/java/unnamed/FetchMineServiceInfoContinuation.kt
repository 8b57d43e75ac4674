/*
 * Posts a request for mine service info with parameters built from the current time, then suspends
 * until the wrapped flowable yields a result, possibly null.
 */
package unnamed

internal class FetchMineServiceInfoContinuation {
    suspend fun fetch(): UserInfo? {
        ApiClient.getInstance()
        val fl = ApiClient.wrapFlowable(
            ApiClient.apiService.postUrl(
                "https://api.service.example/cgibinv5/getMineServiceInfo",
                MapSupport.signedParams(System.currentTimeMillis()),
            ),
        )
        return fl.doOnSubscribe(OnSubscribeConsumer()).awaitResult()
    }
}
