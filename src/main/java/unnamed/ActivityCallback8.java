/*
 * Routes one delivered value to one of two targets picked by kind. Kind 0 stores an Integer as a
 * BackupActivity's maxCount and refreshes its view. Any other kind passes an Object[] to a static
 * LiveRoomAudienceFragment method.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAudienceFragment;

public final class ActivityCallback8 implements ValueConsumer {
    public final int kind;
    public final Object target;

    public ActivityCallback8(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BackupActivity activity = (BackupActivity) this.target;
                Integer num = (Integer) obj;
                int i = BackupActivity.ZERO_VALUE;
                // maxCount is set before refreshView, so the refresh already sees the new count.
                activity.maxCount = num;
                activity.refreshView();
                return;
            default:
                LiveRoomAudienceFragment.v((LiveRoomAudienceFragment) this.target, (Object[]) obj);
                return;
        }
    }
}
