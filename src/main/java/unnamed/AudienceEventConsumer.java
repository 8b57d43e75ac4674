package unnamed;

import androidx.core.util.Consumer;

import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAudienceFragment;

/**
 * Forwards red-point updates to the audience screen's current room page; with no page shown the
 * message is dropped.
 */
public final class AudienceEventConsumer implements Consumer<Object> {
    public final LiveRoomAudienceActivity activity;
    public final int kind;

    public AudienceEventConsumer(LiveRoomAudienceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        RedPointMessage redPointMessage = (RedPointMessage) value;
        LiveRoomAudienceFragment fragment = activity.getCurrentFragment();
        if (fragment != null) {
            fragment.onUpdateMsgRedPoint(redPointMessage.payload);
        }
    }
}
