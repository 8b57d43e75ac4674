/*
 * Copies legacy listener entities into the Room listener table. It skips empty userIds and keeps
 * the first entity for each userId. For example, the ids a, "", a, b insert two rows.
 */
package unnamed

import android.text.TextUtils
import com.peltavan.android.full.user.main.data.ListenerEntityRoom
import com.peltavan.android.full.user.publics.db.room.AppDatabase

class MigrateListenerCoroutine(
    val database: AppDatabase,
    val listeners: List<ListenerEntityRoom>,
) {

    suspend fun run() {
        val dao = database.listenerDao()
        val seen = HashSet<String>()
        val deduped = ArrayList<ListenerEntityRoom>(listeners.size)

        for (item in listeners) {
            if (item.userId.isEmpty()) {
                continue
            }
            // HashSet.add returns false for a userId that was already seen, so later duplicates
            // are dropped.
            if (seen.add(item.userId)) {
                deduped.add(item)
            }
        }

        // The DAO is not called when nothing is left.
        if (deduped.isNotEmpty()) {
            dao.insertAll(deduped)
        }

        val message = "migrated listener: " + deduped.size + " (legacy=" + listeners.size + ")"
        val executor = ExecutorHolder.executor
        TextUtils.isEmpty(message)
    }
}
