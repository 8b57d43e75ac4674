/*
 * Loads an expert's talk info on the IO dispatcher. The steps then run in order: update friend
 * info, notify the conversation manager, and post the expert to the view model's expertTalkInfo.
 */
package unnamed

import android.text.TextUtils
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExpertTalkInfoFetcher(
    private val viewModel: MineTabViewModel,
    private val expertId: String
) {
    suspend fun fetch() {
        try {
            val response = withContext(Dispatchers.IO) { ExpertInfoRequester(expertId).invoke() }
            // A null response or a null expert ends the fetch, and nothing is posted.
            val expert = response?.expert ?: return
            withContext(Dispatchers.IO) { FriendInfoUpdater(expert).invoke() }
            ConversationManagerKit.getInstance().onFriendInfoFetched(expert)
            viewModel.expertTalkInfo.postValue(expert)
        } catch (e: Throwable) {
            // A failure in any step skips all later steps.
            val tag = "getExpertTalkInfo"
            "$tag silently ignored: ${e.message}".let {
                TextUtils.isEmpty(it)
            }
        }
    }
}
