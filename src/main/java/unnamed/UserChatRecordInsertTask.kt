/*
 * Copies legacy chat records whose (callId, timestampMs, content) key is not already stored. Every
 * stored row is read once and its key hashed. The legacy list is filtered against that set, and
 * all misses are written in a single insertAll call.
 */
package unnamed

import android.text.TextUtils
import com.peltavan.android.full.user.conversation.data.UserChatRecordEntityRoom
import com.peltavan.android.full.user.publics.db.room.AppDatabase

/**
 * 将 user_chat_records 中尚不存在的旧记录插入
 * 使用 callId + timestampMs + content 作为去重标识
 */
class UserChatRecordInsertTask(
    private val database: AppDatabase,
    private val legacyRecords: List<UserChatRecordEntityRoom>
) {
    suspend fun run() {
        val dao = database.userChatRecordDao()
        val existing = dao.getAll()
        // A null content becomes an empty string, so null and empty content yield the same key.
        val existingKeys = existing.map { record ->
            Triple(record.callId, record.timestampMs, record.content.orEmpty())
        }
        val existingSet = existingKeys.toHashSet()

        val missingRecords = ArrayList<UserChatRecordEntityRoom>()
        for (record in legacyRecords) {
            val key = Triple(record.callId, record.timestampMs, record.content.orEmpty())
            // The set is not updated here, so two identical legacy records both get inserted when
            // absent.
            if (!existingSet.contains(key)) {
                missingRecords.add(record)
            }
        }

        if (missingRecords.isNotEmpty()) {
            dao.insertAll(missingRecords)
        }

        val inserted = missingRecords.size
        val total = legacyRecords.size
        // Example: 10 legacy records with 7 missing give inserted=7 and skipped=3.
        val skipped = legacyRecords.size - missingRecords.size
        val message = "migrated user_chat_records: $inserted (legacy=$total, skipped=$skipped)"
        TextUtils.isEmpty(message)
    }
}
