/*
 * Runs one deferred action chosen by an integer kind. Kind 1 puts an exam shell into exam mode,
 * and kind 2 tears down proctoring once its upload has finished. Every other kind, including the 3
 * set by the record constructor, upserts a call record. The payload is cast to the type its branch
 * expects, so a mismatch throws ClassCastException when run, not when built.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;
import com.peltavan.android.full.user.proctor.ui.ProctorUploadCallback;

/**
 * Runs one of the actions chosen by kind; the payload's type must match that kind (kind 0, the
 * camera library's own callback, is in UnreachedDispatchBranches).
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * Sets kind 3, which run handles in its default branch by writing through
     * UserCallRecordRepository.getDefault().
     */
    public ActionRunnable(UserCallRecordRepository store, CallRecord record) {
        this.kind = 3;
        this.payload = record;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                ExamShellActivity activity = (ExamShellActivity) payload;
                activity.enterExamMode();
                return;
            }
            case 2: {
                ProctorModeActivity activity = ((ProctorUploadCallback) payload).activity;
                ProctorModeActivity.UploadState status = activity.uploadState;
                // Teardown happens only in the DONE state, in the order stop, release, finish; any
                // other state leaves the activity untouched.
                if (status == ProctorModeActivity.UploadState.DONE) {
                    activity.stopProctoring();
                    activity.releaseRecorder();
                    activity.finishProctoring();
                }
                return;
            }
            default: {
                CallRecord record = (CallRecord) payload;
                // An Exception from the upsert is logged with an "insert error: " prefix instead
                // of thrown, so it does not escape run.
                try {
                    UserCallRecordRepository.getDefault().upsertBlocking(record);
                } catch (Exception e) {
                    ExceptionLogger.log(e, new StringBuilder("insert error: "), e);
                }
                return;
            }
        }
    }

    public ActionRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
