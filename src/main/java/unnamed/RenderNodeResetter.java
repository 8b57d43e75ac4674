/*
 * Sets a RenderNode's rotation around the Y axis back to zero.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeResetter {
    public static void resetRotationY(RenderNode renderNode) {
        renderNode.setRotationY(0.0f);
    }
}
