/*
 * Decides how to start MainService when run from the idle queue. It chooses between a plain start
 * and a foreground start from the API level, target SDK, foreground state and permission, and does
 * nothing when MainService.instance is already set.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.service.MainService;

// 主线程空闲时再拉起 MainService
public final class MainServiceStarter implements MessageQueue.IdleHandler {
    public final AppRouter owner;
    public final long startedAt;

    public MainServiceStarter(AppRouter owner, long startedAt) {
        this.owner = owner;
        this.startedAt = startedAt;
    }

    @Override
    public final boolean queueIdle() {
        AppRouter owner = this.owner;
        // Cleared before any early return, so the flag never stays set after this handler runs.
        owner.idleStartPending = false;
        String message = "[GL-Fgs] \u4e3b\u7ebf\u7a0b\u7a7a\u95f2\uff0c\u542f\u52a8 MainService\uff0c\u8ddd\u8c03\u5ea6 "
                + (SystemClock.elapsedRealtime() - this.startedAt) + "ms";
        TextUtils.isEmpty(message);
        if (MainService.instance == null) {
            try {
                int sdk = Build.VERSION.SDK_INT;
                // The foreground path applies from API 26 only when the app also targets 26 or
                // higher; otherwise plain startService is used.
                if (sdk >= Build.VERSION_CODES.O && App.instance.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                    if (sdk >= Build.VERSION_CODES.S) {
                        ForegroundChecker.getInstance().getClass();
                        // On API 31 and above, nothing starts when ForegroundChecker reports that
                        // a foreground service cannot be started.
                        if (!ForegroundChecker.canStartForegroundService()) {
                            return false;
                        }
                    }
                    // A foreground start also needs the app in the foreground on API 31 and above,
                    // and the special-use foreground service permission on API 34 and above. If
                    // either fails, no service is started and no fallback is tried.
                    if ((App.instance.isInForeground() || sdk < Build.VERSION_CODES.S)
                            && (sdk < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || ContextCompat.checkSelfPermission(App.instance, "android.permission.FOREGROUND_SERVICE_SPECIAL_USE") == PackageManager.PERMISSION_GRANTED)) {
                        TextUtils.isEmpty("[GL-Fgs] startForegroundService(MainService) at "
                                + SystemClock.elapsedRealtime());
                        ContextCompat.startForegroundService(App.instance, new Intent(App.instance.getApplicationContext(), MainService.class));
                    }
                } else {
                    App.instance.startService(new Intent(App.instance.getApplicationContext(), MainService.class));
                }
            } catch (Exception e) {
                // Start failures are caught and not rethrown, so they never escape the idle
                // callback.
                String error = e.getMessage();
                TextUtils.isEmpty(error);
            }
        }
        // Returning false removes this handler from the queue, so it runs once per registration.
        return false;
    }
}
