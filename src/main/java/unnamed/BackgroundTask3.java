/*
 * Runs one of two background jobs, picked by which constructor built the task. The ExpertInfo
 * constructor sets kind 0: run upserts that info into the default FriendInfoRepository, blocking,
 * and logs any exception instead of rethrowing. The ProctorRecorderCallback constructor sets kind
 * 1: run flips the callback's activity between recording states. target holds the matching object,
 * and run casts it by kind.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.FriendInfoRepository;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;
import com.peltavan.android.full.user.proctor.ui.ProctorRecorderCallback;

public final class BackgroundTask3 implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundTask3(UserInfoManager userInfoManager, ExpertInfo expertInfo) {
        this.kind = 0;
        this.target = expertInfo;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 0:
                ExpertInfo info = (ExpertInfo) this.target;
                try {
                    FriendInfoRepository.getDefault().upsertBlocking(info);
                } catch (Exception e) {
                    ExceptionLogger.log(e, new StringBuilder("insert error: "), e);
                }
                return;
            default:
                // The activity's recording flag decides the next state. While recording it moves
                // to STANDBY, otherwise to RECORDING.
                ProctorModeActivity proctorModeActivity = ((ProctorRecorderCallback) this.target).activity;
                proctorModeActivity.updateState(proctorModeActivity.recording
                        ? ProctorModeActivity.RecordingState.STANDBY
                        : ProctorModeActivity.RecordingState.RECORDING);
                return;
        }
    }

    public BackgroundTask3(ProctorRecorderCallback proctorRecorderCallback) {
        this.kind = 1;
        this.target = proctorRecorderCallback;
    }
}
