/*
 * Wraps a Window to clear chosen system UI visibility bits on its decor view.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class WindowUiController extends ou {
  public final Window window;

  public WindowUiController(Window window, yb7 controller) {
    this.window = window;
  }

  /**
   * Only the given bits are cleared; e.g. visibility 0b0110 with flags 0b0010 leaves 0b0100.
   */
  public final void clearSystemUiFlags(int flags) {
    View decorView = window.getDecorView();
    decorView.setSystemUiVisibility(~flags & decorView.getSystemUiVisibility());
  }
}
