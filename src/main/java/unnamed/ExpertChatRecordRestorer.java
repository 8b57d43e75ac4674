/*
 * Backs the expert chat record table during restore: clear deletes all rows, and insert writes
 * each ExpertChatRecord with a blocking call.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertChatRecordRepository;

public final class ExpertChatRecordRestorer implements ImRestorer.RecordRestorer{
    @Override
    public void clear() {
        ExpertChatRecordRepository.getDefault().deleteAllBlocking();
    }

    @Override
    public void insert(Object o) {
        ExpertChatRecord record = (ExpertChatRecord) o;
        ExpertChatRecordRepository.getDefault();
        // A failed write is passed to ExceptionLogger.log and swallowed, so restoreRecords moves
        // on and still counts the record.
        try {
            ExpertChatRecordRepository.getDefault().insertBlocking(record);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("insertForRestore error: "), e);
        }
    }
}
