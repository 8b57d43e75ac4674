/*
 * Backs the user chat record table during restore: clear deletes all rows, and insert writes each
 * UserChatRecordEntity with a blocking call.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.UserChatRecordRepository;

public final class UserChatRecordRestorer implements ImRestorer.RecordRestorer{
    @Override
    public void clear() {
        UserChatRecordRepository.getDefault().deleteAllBlocking();
    }

    @Override
    public void insert(Object o) {
        UserChatRecordEntity record = (UserChatRecordEntity) o;
        UserChatRecordRepository.getDefault();
        // A failed write is handed to ExceptionLogger.log and swallowed, so the remaining records
        // of the table are still restored and counted.
        try {
            UserChatRecordRepository.getDefault().insertBlocking(record);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("insertForRestore error: "), e);
        }
    }

}
