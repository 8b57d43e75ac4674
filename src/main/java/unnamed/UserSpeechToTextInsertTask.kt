/*
 * Filters legacy speech-to-text records and bulk-inserts the survivors through the Room DAO.
 * Records with an empty msgId are dropped, and for a repeated msgId only the first record is kept,
 * in input order.
 */
package unnamed

import android.text.TextUtils
import com.peltavan.android.full.user.main.data.UserSpeechToTextDao
import com.peltavan.android.full.user.main.data.UserSpeechToTextEntityRoom
import com.peltavan.android.full.user.publics.db.room.AppDatabase
import java.util.concurrent.ThreadPoolExecutor

class UserSpeechToTextInsertTask(
    private val database: AppDatabase,
    private val legacyRecords: List<UserSpeechToTextEntityRoom>
) {
    suspend fun run() {
        val dao: UserSpeechToTextDao = database.userSpeechToTextDao()
        val dedupIds = HashSet<String>()
        // Sized to legacyRecords.size, the most records that can survive filtering.
        val migratedRecords: MutableList<UserSpeechToTextEntityRoom> = ArrayList<UserSpeechToTextEntityRoom>(legacyRecords.size)

        for (record in legacyRecords) {
            if (record.msgId.isEmpty()) {
                continue
            }
            // HashSet.add returns false for an msgId already seen, so msgIds [a, b, a] keep only
            // the first a and b.
            if (dedupIds.add(record.msgId)) {
                migratedRecords.add(record)
            }
        }

        // The DAO is called only when at least one record survives.
        if (migratedRecords.isNotEmpty()) {
            dao.insertAll(migratedRecords)
        }

        val message = "migrated user_speech_to_text: ${migratedRecords.size} " +
            "(legacy=${legacyRecords.size})"
        // Inlined log call: only touches the log executor and checks the message.
        val logExecutor: ThreadPoolExecutor = ExecutorHolder.executor
        TextUtils.isEmpty(message)
    }
}
