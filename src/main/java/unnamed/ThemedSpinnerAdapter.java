/*
 * A SpinnerAdapter that exposes the theme used for its drop-down views and can be told to reload
 * that theme.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {
    Resources.Theme getDropDownViewTheme();

    void reloadTheme();
}
