/*
 * Forwards each red point message's payload to the activity's anchor layout, reading the layout
 * field at delivery time.
 */
package unnamed;

import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.tencent.qcloud.tim.live.liveroom.TUILiveRoomAnchorLayout;

public final class RedPointConsumer implements androidx.core.util.Consumer<Object> {
    public final LiveRoomAnchorActivity activity;

    public RedPointConsumer(LiveRoomAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        RedPointMessage redPointMessage = (RedPointMessage) value;
        TUILiveRoomAnchorLayout anchorLayout = this.activity.anchorLayout;
        // While anchorLayout is null the update is dropped, not queued.
        if (anchorLayout != null) {
            anchorLayout.onUpdateMsgRedPoint(redPointMessage.payload);
        }
    }
}
