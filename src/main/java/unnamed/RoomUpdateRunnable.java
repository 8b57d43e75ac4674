/*
 * Runnable whose meaning depends on action. For 0, the target is a LiveRoomAudienceActivity whose
 * current LiveRoomAudienceFragment, if any, is told to initShowFragment. For every other value,
 * the target is a ShareActionListener whose activity shows the share_fail message.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAudienceFragment;


/**
 * RoomUpdateRunnable：按 action 执行的 Runnable。
 *
 * 功能：
 * 1. action 为 0：取直播间观众页的 LiveRoomAudienceFragment，不为空时调用 initShowFragment。
 * 2. 其他：通过 ShareActionListener 的 activity 提示分享失败。
 *
 * 关键对象：
 * - target：LiveRoomAudienceActivity 或 ShareActionListener。
 */
public final class RoomUpdateRunnable implements Runnable {
    public final int action;

    public final Object target;

    public RoomUpdateRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // The target type must match the action, or this cast, like the one in the default
                // branch, throws ClassCastException.
                LiveRoomAudienceActivity activity = (LiveRoomAudienceActivity) this.target;
                TextUtils.isEmpty("updateView");
                LiveRoomAudienceFragment fragment = activity.getCurrentFragment();
                if (fragment != null) {
                    // fragment may be null
                    fragment.initShowFragment();
                }
                return;
            default:
                ShareActionListener listener = (ShareActionListener) this.target;
                listener.activity.showMsg(R.string.share_fail);
                break;
        }
    }
}
