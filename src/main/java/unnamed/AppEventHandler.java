package unnamed;

import android.app.Activity;

/** What each screen does with an AppEvent's payload: a text is shown to the user. */
public final class AppEventHandler {
    private AppEventHandler() {
    }

    public static void handle(Activity activity, Object payload) {
        if (payload instanceof CharSequence && !activity.isFinishing()) {
            ToastUtils.show(payload.toString());
        }
    }
}
