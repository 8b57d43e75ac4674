/*
 * Backs the expert supervision report table during restore: clear deletes all rows, and insert
 * upserts each ExpertSupervisionReport blocking; errors from the cast or the write propagate to
 * restoreRecords.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportRepository;

public final class ExpertSupervisionReportRestorer implements ImRestorer.RecordRestorer{
    @Override
    public void clear() {
        ExpertSupervisionReportRepository.getDefault().deleteAllBlocking();
    }

    @Override
    public void insert(Object o) {
        ExpertSupervisionReport report = (ExpertSupervisionReport) o;
        ExpertSupervisionReportRepository.getDefault();
        ExpertSupervisionReportRepository.getDefault().upsertBlocking(report);
    }

}
