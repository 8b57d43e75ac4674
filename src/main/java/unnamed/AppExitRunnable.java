/*
 * When run, exits the app through App.exitApp, after throwing NullPointerException if App.instance
 * is null.
 */
package unnamed;

import com.peltavan.android.full.user.publics.base.App;

public final class AppExitRunnable implements java.lang.Runnable {

    @Override
    public final void run() {
        App.instance.getClass();
        App.exitApp();
    }
}
