/*
 * Callbacks for creating, preparing, hiding and handling item selection in an Android menu.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuCallbacks {

    void onPrepareMenu(Menu menu);

    void onHideMenu(Menu menu);

    boolean onMenuItemSelected(MenuItem menuItem);

    void onCreateMenu(Menu menu, MenuInflater menuInflater);
}
