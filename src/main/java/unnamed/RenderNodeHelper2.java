/*
 * Static helper that sets the camera distance on a given RenderNode.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeHelper2 {
    public static void setCameraDistance(RenderNode renderNode, float distance) {
        renderNode.setCameraDistance(distance);
    }
}
