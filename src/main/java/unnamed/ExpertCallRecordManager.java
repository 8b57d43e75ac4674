/*
 * Gives blocking access to expert call records through ExpertCallRecordRepository's default
 * instance, plus a lazily created singleton. Each call runs on the caller's thread and catches
 * every Exception. A failure is logged and becomes null for single-record lookups, an empty
 * ArrayList for list queries, or nothing for writes. As a result, callers cannot tell a failure
 * from a missing record.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordRepository;

import java.util.ArrayList;
import java.util.List;

public final class ExpertCallRecordManager extends RecordStoreBase {
    /**
     * The field is volatile so that a thread seeing a non-null instance also sees it fully
     * constructed under the double-checked lock below.
     */
    public static volatile ExpertCallRecordManager instance;

    public static ExpertCallRecordManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (ExpertCallRecordManager.class) {
                if (instance == null) {
                    instance = new ExpertCallRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * The write runs synchronously on the calling thread; an insert error is only logged, so the
     * caller gets no signal that the record was not stored.
     */
    public static void insertRecordSync(CallRecord2 record) {
        try {
            ExpertCallRecordRepository.getDefault().insertDirectBlocking(record);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("insertOfflineSync error: "), e);
        }
    }

    /** The record with this local id, or null (also on error). */
    public final CallRecord2 getRecordById(long id) {
        // Unlike the other lookups, this is an instance method, so it is reached through
        // getInstance().
        try {
            return ExpertCallRecordRepository.getDefault().getByIdBlocking(id);
        } catch (Exception e) {
            ExecutorHolder.logError("getRecordById error: " + e.getMessage(), e);
            return null;
        }
    }

    /** Stores a changed record under its id. */
    public static void updateRecordSync(CallRecord2 record) {
        try {
            ExpertCallRecordRepository.getDefault().updateByIdBlocking(record);
        } catch (Exception e) {
            ExecutorHolder.logError("updateRecordSync error: " + e.getMessage(), e);
        }
    }

    public static CallRecord2 getRecordByCallId(String callId) {
        // A null or empty call id returns null without querying the repository.
        if (TextUtils.isEmpty(callId)) {
            return null;
        }
        try {
            return ExpertCallRecordRepository.getDefault().getByCallIdBlocking(callId);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("getRecordByCallId error: "), e);
            return null;
        }
    }

    public static List getRecordsByExpertAndUser(long expertId, long userId) {
        try {
            return ExpertCallRecordRepository.getDefault().getByExpertAndUserBlocking(expertId, userId);
        } catch (Exception e) {
            ExecutorHolder.logError("getRecordsByExpertAndUser error: " + e.getMessage(), e);
            // A failed query returns a fresh empty list, the same result as a query that matched
            // nothing.
            return new ArrayList<>();
        }
    }

    public static List getRecordsBySupervisionReportId(long supervisionReportId) {
        try {
            return ExpertCallRecordRepository.getDefault().getBySupervisionReportIdBlocking(supervisionReportId);
        } catch (Exception e) {
            ExecutorHolder.logError("getRecordsBySupervisionReportId error: " + e.getMessage(), e);
            return new ArrayList<>();
        }
    }

    public static List searchRecords(String keyword) {
        try {
            // The keyword goes to the repository as given; an error again yields an empty list.
            return ExpertCallRecordRepository.getDefault().getAllWithSearchBlocking(keyword);
        } catch (Exception e) {
            ExecutorHolder.logError("getAllWithSearch error: " + e.getMessage(), e);
            return new ArrayList<>();
        }
    }
}
