/*
 * Fetches the latest supervision record on the IO dispatcher and posts it to userInfoUpdate; any
 * failure, including a failed cast, posts an error message to selectedKey.
 */
package unnamed

class LatestAiSupervisionRecordLoader(private val viewModel: ConversationViewModel) {

    suspend fun load() {
        try {
            val result = withContext(IoDispatcher) {
                LatestAiSupervisionRecordRequest().invoke()
            }
            viewModel.userInfoUpdate.postValue(result as ApiResponse)
        } catch (error: Throwable) {
            viewModel.selectedKey.postValue(ConversationViewModel.getErrorMessage(viewModel, error))
        }
    }
}
