/*
 * Sets a RenderNode's elevation; android.graphics.RenderNode needs API level 29.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeCompat2 {
    public static void setElevationCompat(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }
}
