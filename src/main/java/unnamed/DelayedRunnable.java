package unnamed;

import android.app.Activity;
import android.view.View;

import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.tencent.liteav.ui.TRTCVideoCallActivity;

/**
 * Deferred task chosen by kind; it may run after its host has gone away.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) obj;
                // Checks both the attachment state and the host activity before touching views,
                // since the delay may outlive them.
                if (homeFragment.isAdded() && !homeFragment.isDetached() && !homeFragment.isRemoving() && homeFragment.getActivity() != null) {
                    Activity activity = homeFragment.getActivity();
                    activity.getClass();
                    if (!activity.isFinishing()) {
                        Activity activity2 = homeFragment.getActivity();
                        activity2.getClass();
                        if (!activity2.isDestroyed()) {
                            // The stored activity reference is checked separately from
                            // getActivity, as it can differ.
                            Activity activity3 = homeFragment.activity;
                            if (activity3 != null && !activity3.isFinishing()) {
                                Activity activity4 = homeFragment.activity;
                                activity4.getClass();
                                if (!activity4.isDestroyed()) {
                                    View view = homeFragment.statusView;
                                    if (view != null) {
                                        view.setVisibility(8);
                                    }
                                    homeFragment.getFirstData();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                PreviewActivity previewActivity = ((PreviewActivity.PermissionCallback) obj).activity;
                // Clears the loading flag before telling the user storage permission is missing.
                previewActivity.loading = false;
                previewActivity.dismissLoading();
                ToastHelper.show("没有存储权限，请先授予权限");
                return;
            default:
                TRTCVideoCallActivity.e0((TRTCVideoCallActivity) obj);
                return;
        }
    }
}
