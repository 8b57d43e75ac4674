package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.peltavan.android.full.user.publics.base.App;

/**
 * Whether the app may start a foreground service now (MainServiceStarter, API 31 and later): not
 * while the user keeps the app background-restricted, since the system refuses such starts.
 */
public final class ForegroundChecker {
    private static final ForegroundChecker INSTANCE = new ForegroundChecker();

    public static ForegroundChecker getInstance() {
        return INSTANCE;
    }

    public static boolean canStartForegroundService() {
        ActivityManager manager = (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
        return !manager.isBackgroundRestricted();
    }
}
