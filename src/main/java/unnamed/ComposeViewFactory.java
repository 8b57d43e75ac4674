/*
 * Interface for building a ViewState from a View, with a shared default factory kept in Defaults.
 */
package unnamed;

import android.view.View;

public interface ComposeViewFactory {
    ViewState createViewState(View view);

    final class Defaults {
        public static final DefaultComposeViewFactory INSTANCE = new DefaultComposeViewFactory();
    }

}
