/*
 * Runnable that does one of two UI follow-ups after a share, chosen by kind.
 */
package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.MyMissionListActivity;

public final class ShareResultTask implements Runnable {
    public final int kind;
    public final Object target;

    public ShareResultTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0 expects a MissionShareCallback. It always shows the share-success message. It
            // reports the selected mission's id to the view model only when both the view model
            // and the selected mission are non-null.
            case 0:
                MyMissionListActivity myMissionListActivity = ((MissionShareCallback) obj).activity;
                myMissionListActivity.showMsg(R.string.share_success);
                MissionListViewModel missionListViewModel = myMissionListActivity.viewModel;
                if (missionListViewModel != null) {
                    MissionItem missionItem = myMissionListActivity.selectedMission;
                    if (missionItem != null) {
                        missionListViewModel.onMissionShared(missionItem.getMissionId());
                    }
                }
                break;
            // Any other kind expects the target to be a String and shows it as a toast. A target
            // of another type throws a ClassCastException.
            default:
                ToastUtils.show((String) obj);
                break;
        }
    }
}
