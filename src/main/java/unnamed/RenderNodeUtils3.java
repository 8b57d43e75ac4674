/*
 * Sets a RenderNode's rotation about the Z axis back to zero degrees.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtils3 {

    public static void resetRotation(RenderNode renderNode) {
        renderNode.setRotationZ(0.0f);
    }
}
