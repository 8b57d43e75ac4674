/*
 * Backs the user call record table during restore: clear deletes all rows, and insert upserts each
 * CallRecord with a blocking call.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;

public final class UserCallRecordRestorer implements ImRestorer.RecordRestorer{
    @Override
    public void clear() {
        UserCallRecordRepository.getDefault().deleteAllBlocking();
    }

    @Override
    public void insert(Object o) {
        CallRecord record = (CallRecord) o;
        UserCallRecordRepository.getDefault();
        // A failed upsert is handed to ExceptionLogger.log and swallowed, so one bad record does
        // not stop the table and is still counted by restoreRecords.
        try {
            UserCallRecordRepository.getDefault().upsertBlocking(record);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("insertForRestore error: "), e);
        }
    }

}
