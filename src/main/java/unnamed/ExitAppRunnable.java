/*
 * Exits the app via App.exitApp(). The getClass() call throws NullPointerException if App.instance
 * is null.
 */
package unnamed;

import com.peltavan.android.full.user.publics.base.App;

public final class ExitAppRunnable implements Runnable {

    @Override
    public final void run() {
        App.instance.getClass();
        App.exitApp();
    }
}
