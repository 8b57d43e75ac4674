/*
 * Inserts a list of expert soap report rows through the database's DAO, then builds a message
 * giving how many rows there were.
 */
package unnamed

import android.text.TextUtils
import com.peltavan.android.full.user.conversation.data.ExpertSoapReportEntityRoom
import com.peltavan.android.full.user.publics.db.room.AppDatabase

class ExpertSoapReportMigration(
    val database: AppDatabase,
    val reports: List<ExpertSoapReportEntityRoom>
) {
    suspend fun invokeSuspend(): Unit {
        val dao = database.expertSoapReportDao()
        // An empty list skips the DAO call entirely, but the message is still built with a count
        // of 0.
        if (reports.isNotEmpty()) {
            dao.insertAll(reports)
        }
        val message = "migrated expert_soap_reports: ${reports.size}"
        // Inlined debug log: only the empty check remains, nothing is written.
        TextUtils.isEmpty(message)
    }
}
