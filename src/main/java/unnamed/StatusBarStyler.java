/*
 * Sets an activity window's status and navigation bar colours, and asks SystemBarHelper for a
 * transparent status bar when the status colour is 0. Any exception is printed and ignored.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public final class StatusBarStyler {

    public static void applyBarColors(AppCompatActivity appCompatActivity, int statusBarColor, int navigationBarColor) {
        try {
            Window window = appCompatActivity.getWindow();
            // requestFeature succeeds only before the window's content is installed. If it throws,
            // the catch ends the method and no colour is applied.
            window.requestFeature(1);
            window.clearFlags(201326592);
            boolean transparentStatusBar = statusBarColor == 0;
            SystemBarHelper.configure(appCompatActivity, false, false, transparentStatusBar);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
