/*
 * Soft-deletes one call record by id through the default repository, blocking the running thread,
 * and logs any failure instead of throwing it.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;

/**
 * 通话记录 本地删除数据Task
 */
public final class DeleteCallRecordTask implements Runnable {

    public DeleteCallRecordTask(UserCallRecordRepository db, long id) {
        this.id = id;
    }

    public final long id;

    @Override
    public final void run() {
        // Catching here keeps a failed delete from leaving run as an exception.
        try {
            UserCallRecordRepository.getDefault().softDeleteByIdBlocking(id);
        } catch (Exception e) {
            ExecutorHolder.logError("deleteById error: " + e, e);
        }
    }
}
