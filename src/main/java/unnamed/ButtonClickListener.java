/*
 * Forwards a menu item click to the held button through performClick and returns true, so the menu
 * treats the click as handled.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Button;

public final class ButtonClickListener implements MenuItem.OnMenuItemClickListener {
    public final Button btn;

    public ButtonClickListener(Button btn) {
        this.btn = btn;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        btn.performClick();
        return true;
    }
}
