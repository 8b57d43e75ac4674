package unnamed

import android.text.TextUtils
import com.peltavan.android.full.user.main.data.UserBlackEntityRoom
import com.peltavan.android.full.user.publics.db.room.AppDatabase
import java.util.concurrent.ThreadPoolExecutor

/**
 * Copies legacy user blacklist entries into the Room database, skipping
 * entries without a user id and duplicates of an already seen user id.
 */
class UserBlackInsertTask(
    private val database: AppDatabase,
    private val legacyEntries: List<UserBlackEntityRoom>,
) {
    /**
     * Blank ids are dropped before the duplicate check, and the first entry for each id wins.
     */
    suspend operator fun invoke() {
        val dao = database.userBlackDao()
        val seenUserIds = HashSet<String>()
        val deduped = ArrayList<UserBlackEntityRoom>(legacyEntries.size)
        for (entry in legacyEntries) {
            if (entry.userId.isEmpty()) continue
            // add() returns false for a repeated id, so later duplicates are skipped.
            if (seenUserIds.add(entry.userId)) {
                deduped.add(entry)
            }
        }
        // An empty result skips the DAO call entirely.
        if (deduped.isNotEmpty()) {
            dao.insertAll(deduped)
        }
        val message = "migrated user_black: ${deduped.size} (legacy=${legacyEntries.size})"
        // Remains of the release logger: the message is built but not written anywhere.
        @Suppress("UNUSED_VARIABLE")
        val logExecutor: ThreadPoolExecutor = ExecutorHolder.executor
        TextUtils.isEmpty(message)
    }
}
