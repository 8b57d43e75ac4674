/*
 * Lets a RenderNode draw outside its bounds by turning off clipping to bounds.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeClipHelper2 {
    public static void disableClipToBounds(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }
}
