package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * The chat screen's state on the IM service: the conversation (roomInfo, null before its first
 * message), its unread count, the latest messages, and the result or error of an action.
 */
class ConversationViewModel : ViewModel() {
    val roomInfo = MutableLiveData<V2TIMConversation?>()
    val historyResult = MutableLiveData<List<V2TIMMessage>>()
    val unreadResult = MutableLiveData<Int>()
    val actionResult = MutableLiveData<String>()
    val actionError = MutableLiveData<String>()

    /** Whether the user already has this chat on the IM service, and what is unread in it. */
    fun checkJoinStatus(chatId: String) {
        if (chatId.isEmpty()) {
            actionError.value = "no chat id"
            return
        }
        V2TIMManager.getConversationManager().getConversation("c2c_$chatId",
            object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(conversation: V2TIMConversation) {
                    roomInfo.value = conversation
                    unreadResult.value = conversation.unreadCount
                }

                override fun onError(code: Int, desc: String?) {
                    roomInfo.value = null
                    unreadResult.value = 0
                }
            })
    }
}
