package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAudienceFragment;

import java.util.List;

/**
 * Routes one callback to one of several screens; kind chooses the branch and fixes what type
 * target and the argument must be.
 */
public final class ActivityCallbackDispatcher implements Observer<Object> {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((BackupActivity) obj2).showMsg((String) obj);
                return;
            case 1:
                LiveRoomAudienceFragment.forwardProductView$lambda$4$lambda$3((LiveRoomAudienceFragment) obj2, (List) obj);
                return;
            case 2:
                ((OwnExpertOrderListActivity) obj2).updateListViewData((List) obj);
                return;
            // Any kind other than 0, 1 or 2 lands here, and target must then be a
            // PsychologicalTestListActivity.
            default: {
                PsychologicalTestListActivity activity = (PsychologicalTestListActivity) obj2;
                bj6 refreshLayout = activity.refreshLayout;
                // The refresh layout may be null, and then only the message is shown.
                if (refreshLayout != null) {
                    refreshLayout.e(true);
                }
                activity.showMsg(R.string.common_none_more_data);
                return;
            }
        }
    }

    public ActivityCallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
