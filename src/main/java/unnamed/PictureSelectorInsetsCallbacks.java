/*
 * Lifecycle callbacks that look for the creation of the picture selector's supporter activity and
 * attach a window-insets listener to its content view. The other callbacks only call getClass on
 * their arguments, which throws NullPointerException for a null argument and does nothing else.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

public final class PictureSelectorInsetsCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The activity is matched by its fully qualified class name string, so this class never
        // references that activity type directly.
        if (activity.getClass().getName().equals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity")) {
            View rootView = activity.findViewById(android.R.id.content);
            if (rootView != null) {
                // 为图片选择页的内容视图设置窗口插入监听
                ViewInsetsHelper.Impl.setInsetsListener(rootView, new ContentInsetsListener());
                // Asks for a new insets dispatch so the listener sees the current insets without
                // waiting for the next change.
                rootView.requestApplyInsets();
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
