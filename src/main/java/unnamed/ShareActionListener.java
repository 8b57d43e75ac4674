/*
 * Receives share results from the ShareSDK platform and hands each outcome (complete, error or
 * cancel) to the activity's root view through View.post, so the follow-up task runs on the UI
 * thread instead of the callback thread. Each callback first checks for the root view and drops
 * the result when it is null.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peltavan.android.full.user.mine.ui.activity.MyMissionListActivity;

import java.util.HashMap;

public final class ShareActionListener implements PlatformActionListener {
    public final MyMissionListActivity activity;

    public ShareActionListener(MyMissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The root view is looked up again for the post instead of being held in a local, so both
        // calls must see the same non-null view.
        if (MyMissionListActivity.getLlRootView(this.activity) != null) {
            MyMissionListActivity.getLlRootView(this.activity).post(new ShareCompleteTask(this, 1));
        }
    }

    @Override
    public final void onError(Platform platform, int i, Throwable th) {
        if (MyMissionListActivity.getLlRootView(this.activity) != null) {
            MyMissionListActivity.getLlRootView(this.activity).post(new ShareErrorTask(this, 1));
        }
    }

    @Override
    public final void onCancel(Platform platform, int i) {
        if (MyMissionListActivity.getLlRootView(this.activity) != null) {
            MyMissionListActivity.getLlRootView(this.activity).post(new ShareCancelTask(this, 2));
        }
    }
}
