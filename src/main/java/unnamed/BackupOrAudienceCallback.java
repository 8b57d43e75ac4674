package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAudienceFragment;

import java.util.List;

/**
 * kind 0 expects a BackupActivity target and a List result; any other kind expects a
 * LiveRoomAudienceFragment and a Boolean.
 */
public final class BackupOrAudienceCallback implements Observer<Object> {
    public final int kind; // 0 = backup list result, otherwise = audience follow state
    public final Object target;

    public BackupOrAudienceCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object obj) {
        final int k = kind;
        final Object target = this.target;
        switch (k) {
            case 0:
                BackupActivity self = (BackupActivity) target;
                List items = (List) obj;
                // Cleared before adding, so a null result leaves the list empty.
                self.items.clear();
                if (items != null) {
                    self.items.addAll(items);
                }
                self.adapter.notifyDataSetChanged();
                self.refreshView();
                return ;
            default:LiveRoomAudienceFragment.forwardSetGuanZhu((LiveRoomAudienceFragment) target, (Boolean) obj);return;
        }
    }
}
