package unnamed;

import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;

/**
 * 通话记录 本地删除数据Task
 */
public final class DeleteCallRecordTask implements Runnable {

    public DeleteCallRecordTask(CallRecordStore db, long id) {
        this.id = id;
    }

    public final long id;

    @Override
    public final void run() {
        try {
            UserCallRecordRepository.getDefault().softDeleteByIdBlocking(id);
        } catch (Exception e) {
            Logger2.logError(e, new StringBuilder("deleteById error: "), e);
        }
    }
}
