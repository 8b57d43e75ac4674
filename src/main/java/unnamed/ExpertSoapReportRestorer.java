/*
 * Backs the soap report table during restore: clear deletes all rows, and insert upserts each
 * SoapReport blocking, letting errors propagate and end the restore.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertSoapReportRepository;

public final class ExpertSoapReportRestorer implements ImRestorer.RecordRestorer{
    @Override
    public void clear() {
        ExpertSoapReportRepository.getDefault().deleteAllBlocking();
    }

    @Override
    public void insert(Object o) {
        SoapReport report = (SoapReport) o;
        SoapReportManager.getInstance();
        ExpertSoapReportRepository.getDefault().upsertBlocking(report);
    }


}
