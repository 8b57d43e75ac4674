/*
 * Declares a menu type that adds nothing to the platform Menu interface.
 */
package unnamed;

import android.view.Menu;

public interface MenuAlias extends Menu {
}
