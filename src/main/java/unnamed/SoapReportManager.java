/*
 * Lazily creates one shared manager and offers static helpers that fetch and save reports through
 * the repository's default instance. Each helper logs any exception and returns null or 0 rather
 * than throwing.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertSoapReportRepository;

public final class SoapReportManager extends RecordStoreBase {

    public static volatile SoapReportManager instance;

    public static SoapReportManager getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (SoapReportManager.class) {
                if (instance == null) {
                    instance = new SoapReportManager();
                }
            }
        }
        return instance;
    }

    public static SoapReport getReportById(long reportId) {
        // Ids of zero or below return null without querying the repository.
        if (reportId <= 0) {
            return null;
        }

        try {
            return ExpertSoapReportRepository.getDefault().getByIdBlocking(reportId);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("getReportById error: "), e);
        }

        return null;
    }

    public static long insertReport(SoapReport report) {
        try {
            long newId = ExpertSoapReportRepository.getDefault().upsertBlocking(report);
            // A positive returned id is copied onto a report that had none; a report with id 0 and
            // a returned 42 gets id 42.
            if (newId > 0 && report.getId() <= 0) {
                report.setId(newId);
            }
            // When the repository returns zero or less, the report's existing id is returned; id 7
            // with a result of 0 returns 7.
            return newId <= 0 ? report.getId() : newId;
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("insert error: "), e);
        }

        // 0 is returned only after an exception has been logged.
        return 0;
    }
}
