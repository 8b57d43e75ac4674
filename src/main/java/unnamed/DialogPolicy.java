package unnamed;

import com.peltavan.android.full.user.publics.base.App;

/**
 * Whether the app may put up a dialog now: only while one of its screens is in front, so a dialog
 * is not left behind a screen the user cannot see.
 */
public final class DialogPolicy {
    private DialogPolicy() {
    }

    public static boolean isDialogAllowed() {
        return App.instance != null && App.instance.isInForeground();
    }
}
