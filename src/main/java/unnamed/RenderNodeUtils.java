/*
 * Marks a render node's content as non-overlapping.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtils {
    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}
