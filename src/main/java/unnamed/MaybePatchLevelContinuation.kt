/*
 * Fetches the expert's profile on the IO dispatcher and, for a positive level, copies level and
 * level info onto contact and posts the level to messageCount; errors are only logged.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ConversationViewModel.maybePatchLevel(contact: Expert, expertId: String) {
        runCatching {
            val resp = withContext(Dispatchers.IO) {
                GeiliApi.getInstance().expertResponse(expertId)
            }
            // A null response or expert returns from the whole function without logging.
            val expert = resp?.getExpert() ?: return
            val level = expert.getLevel()
            if (level > 0) {
                contact.setLevel(level)
                contact.setLevelInfo(expert.getLevelInfo())
                messageCount.postValue(level)
                LogHelper.logD("level patched expertId=$expertId level=$level")
            }
        }.onFailure {
            LogHelper.logD("level patch failed: ${it.message}")
        }
    }
