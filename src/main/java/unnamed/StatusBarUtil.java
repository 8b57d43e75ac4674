package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The status bar: its height, and dark or light icons over the app's own bar colour.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Draws the window behind the status bar; a full-screen activity lays out under it. */
    public static void setup(Activity activity, boolean fullScreen) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), !fullScreen);
    }

    /** Dark icons when light is true (a light bar), light icons otherwise. */
    public static void setStatusBarStyle(Context context, boolean light, int color) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        View decor = window.getDecorView();
        new WindowInsetsControllerCompat(window, decor).setAppearanceLightStatusBars(light);
    }
}
