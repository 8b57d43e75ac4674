/*
 * Static helpers: one wraps a new empty Path in fl, the other always throws IllegalStateException
 * with the given message.
 */
package unnamed;

import android.graphics.Path;

public final class PathUtils {

  public static final fl createPath() {
    return new fl(new Path());
  }

  public static final void throwIllegalState(String s) {
    throw new IllegalStateException(s);
  }
}
