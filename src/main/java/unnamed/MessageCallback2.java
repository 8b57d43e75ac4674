/*
 * Rx Consumer that routes each emitted value by a kind fixed at construction. Kind 0 shows a
 * non-null String on an ExpertCallRecordListActivity. Kind 1 passes the target and value to
 * LiveRoomAnchorFragment.v. Any other kind shows a non-null String on a RechargeActivity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAnchorFragment;

public final class MessageCallback2 implements Consumer {
    public final int kind;
    public final Object target;

    /**
     * target must be the class that kind selects; a mismatch surfaces as a ClassCastException in
     * accept.
     */
    public MessageCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void accept(Object batchResponse) {

        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ExpertCallRecordListActivity activity = (ExpertCallRecordListActivity) obj;
                String message = (String) batchResponse;
                // A null message is dropped without showing anything; the RechargeActivity branch
                // does the same.
                if (message != null) {
                    activity.showMsg(message);
                    return;
                }
                return;
            case 1:
                LiveRoomAnchorFragment.v((LiveRoomAnchorFragment) obj, (Void) batchResponse);
                return;
            default:
                RechargeActivity activity2 = (RechargeActivity) obj;
                String message2 = (String) batchResponse;
                if (message2 != null) {
                    activity2.showMsg(message2);
                    return;
                }
                return;
        }
    }
}
