/*
 * Writes a list of report entities through the database DAO in one batch call, then logs how many
 * were given.
 */
package unnamed

import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportEntityRoom
import com.peltavan.android.full.user.publics.db.room.AppDatabase

/**
 * Batch-inserts migrated expert supervision reports and logs how many there were.
 */
internal class ExpertSupervisionReportInsertTask(
    private val database: AppDatabase,
    private val reports: List<ExpertSupervisionReportEntityRoom>,
) {
    suspend fun run() {
        database.expertSupervisionReportDao().apply {
            // An empty list skips the insert, but the count of zero is still logged.
            if (reports.isNotEmpty()) {
                insertAll(reports)
            }
        }
        ExecutorHolder.logDebug("migrated expert_supervision_reports: ${reports.size}")
    }
}
