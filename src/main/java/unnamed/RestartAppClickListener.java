/*
 * Restarts the app when the dialog button is clicked: it launches the package's launch activity in
 * a new, cleared task and then kills the current process.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/**
 * 重启应用的对话框点击监听器
 */
public final class RestartAppClickListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;

    public RestartAppClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final int index = BackupActivity.ZERO_VALUE;
        // 重启应用
        Context context = activity;
        // When the package has no launch intent, nothing is started, but the process is still
        // killed.
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Runs after startActivity, so the launch request is handed to the system before this
        // process ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
