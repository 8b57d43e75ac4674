/*
 * A Runnable that soft-deletes the call record with the given call id through the default
 * UserCallRecordRepository, blocking whichever thread runs it.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;

/**
 * 通话记录 按 callId 本地删除数据Task
 */
public final class DeleteCallRecordByCallIdTask implements Runnable {

    public final String callId;

    public DeleteCallRecordByCallIdTask(UserCallRecordRepository db, String callId) {
        this.callId = callId;
    }

    @Override
    public final void run() {
        // Any Exception is caught and logged, so a failed delete does not leave run through the
        // executor.
        try {
            UserCallRecordRepository.getDefault().softDeleteBlocking(callId);
        } catch (Exception e) {
            ExecutorHolder.logError("deleteByCallId error: " + e, e);
        }
    }
}
