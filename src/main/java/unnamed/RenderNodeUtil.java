/*
 * Sizes a RenderNode to width by height, with its top-left corner at the origin.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtil {
    public static void setSize(RenderNode renderNode, int width, int height) {
        renderNode.setPosition(0, 0, width, height);
    }
}
