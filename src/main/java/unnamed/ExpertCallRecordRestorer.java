/*
 * Backs the expert call record table during restore: clear deletes all rows, and insert casts each
 * record to CallRecord2 and writes it with a blocking call, letting errors propagate and end the
 * restore.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordRepository;

public final class ExpertCallRecordRestorer implements ImRestorer.RecordRestorer{
    @Override
    public void clear() {
        ExpertCallRecordRepository.getDefault().deleteAllBlocking();
    }

    @Override
    public void insert(Object o) {
        CallRecord2 record = (CallRecord2) o;
        ExpertCallRecordManager.getInstance();
        ExpertCallRecordRepository.getDefault().insertDirectBlocking(record);
    }

}
