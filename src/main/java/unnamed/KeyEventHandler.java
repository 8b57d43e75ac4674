/*
 * Declares two key hooks, one for the preview pass and one for the regular pass, each returning a
 * boolean.
 */
package unnamed;

import android.view.KeyEvent;

public abstract interface KeyEventHandler extends ScreenStateProvider {

    boolean onPreviewKeyEvent(KeyEvent event);

    boolean onKeyEvent(KeyEvent event);

}
