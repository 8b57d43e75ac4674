/*
 * Contract for objects that report their bounds as a Rect and expose a Cache.
 */
package unnamed;

import android.graphics.Rect;

public interface DrawableBounds {
    Rect getBounds();

    Cache getCache();
}
