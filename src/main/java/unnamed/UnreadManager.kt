package unnamed

import com.tencent.imsdk.v2.V2TIMManager

/** Clears a chat's unread count on the IM service once its messages have been seen. */
class UnreadManager private constructor() {
    fun clearUnread(chatId: String?) {
        if (chatId.isNullOrEmpty()) return
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatId, null)
    }

    companion object {
        private val INSTANCE = UnreadManager()

        @JvmStatic
        fun getInstance(): UnreadManager = INSTANCE
    }
}
