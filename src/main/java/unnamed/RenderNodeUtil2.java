/*
 * Sizes a RenderNode to width i and height i2, anchored at the origin.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtil2 {
    public static void setNodeSize(RenderNode renderNode, int i, int i2) {
        renderNode.setPosition(0, 0, i, i2);
    }
}
