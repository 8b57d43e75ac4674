package unnamed;

import android.content.Intent;

import com.peltavan.android.full.user.publics.base.App;

/**
 * Opens a screen by its class from anywhere, over the screens already open.
 */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static void start(Class<?> activityClass) {
        Intent intent = new Intent(App.instance, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }

    /** Brings the open screen of that class to the front, or opens it when none is open. */
    public static void bringToFront(Class<?> activityClass) {
        Intent intent = new Intent(App.instance, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }
}
