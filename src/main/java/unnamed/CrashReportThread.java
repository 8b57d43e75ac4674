/*
 * Runs on its own thread to tell the user about a fatal error using long toasts: an exit notice,
 * then the error message, then the error's toString. Empty or null texts are skipped. The app
 * label is used in the exit notice when it can be resolved, and the package name otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import com.peltavan.android.full.user.publics.util.ToastUtil;

public final class CrashReportThread extends Thread {
    public final CrashReporter owner;
    public final Throwable error;

    public CrashReportThread(CrashReporter reporter, Throwable e) {
        this.owner = reporter;
        this.error = e;
    }

    @Override
    public final void run() {
        CrashReporter owner = this.owner;
        Throwable error = this.error;
        // A thread that is not the main thread needs its own Looper before it shows toasts.
        Looper.prepare();
        try {
            // This stays null if the label lookup throws, for example with NameNotFoundException.
            String msg = null;
            Context context = owner.appContext;
            String pkgName = context.getPackageName();
            try {
                ApplicationInfo appInfo = context.getPackageManager().
                        getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                PackageManager pm = context.getPackageManager();
                CharSequence label = pm.getApplicationLabel(appInfo);
                msg = label.toString();
            } catch (Exception ae) {
                ae.printStackTrace();
            }

            // For a label "Notes" this gives "Notes will exit because of a program error".
            String toastMsg = (msg != null ? msg + " will exit because of a program error" :
                    owner.appContext.getPackageName() + " will exit because of a program error");
            ToastUtil.showLongText(toastMsg);
            String errMsg = error.getMessage();
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtil.showLongText(errMsg);
            }

            String errorDesc = error.toString();
            if (!TextUtils.isEmpty(errorDesc)) {
                ToastUtil.showLongText(errorDesc);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This processes the queued toasts and does not return until the looper quits, so the
        // thread stays alive.
        Looper.loop();
    }
}
