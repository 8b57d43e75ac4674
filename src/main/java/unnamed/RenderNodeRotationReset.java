/*
 * Puts a render node's rotation about the X axis back to 0.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeRotationReset {
    public static void resetRotation(RenderNode node) {
        node.setRotationX(0);
    }
}
