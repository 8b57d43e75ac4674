/*
 * A click listener whose kind, fixed at construction, picks the target type. Kind 0 passes the
 * target and the clicked view to LiveRoomAnchorFragment.C. Any other kind dismisses the city
 * dialog of a UserInfoEditActivity; when no dialog exists, the click does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAnchorFragment;

public final class ClickHandler4 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object receiver = this.target;
        switch (this.kind) {
            case 0:
                LiveRoomAnchorFragment.C((LiveRoomAnchorFragment) receiver, view);
                return;
            default:
                Dialog dialog = ((UserInfoEditActivity) receiver).mCityDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
