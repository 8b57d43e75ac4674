package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.MineActivity;
import com.peltavan.android.full.user.publics.base.App;

public final class AppExitRunnable implements java.lang.Runnable {

    @Override
    public final void run() {
        // The code read here is not used; the call only exits the app.
        int code = MineActivity.ZERO_CODE;
        App.instance.getClass();
        App.exitApp();
    }
}
