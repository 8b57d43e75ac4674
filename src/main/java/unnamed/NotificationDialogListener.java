/*
 * Handles clicks on the notification prompt: cancel does nothing, and OK opens the system
 * notification settings.
 */
package unnamed;

import android.view.View;

public final class NotificationDialogListener implements ComposeDialog.DialogClickListener {
    @Override
    public final void onBtCancelClick(View v) {
    }

    @Override
    public final void onBtOkClick(View v) {
        // 跳转到手机系统设置页去设置通知权限
        AppRouter.getInstance().openNotificationSettings();
    }
}
