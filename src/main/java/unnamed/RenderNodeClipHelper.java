/*
 * Turns a RenderNode's clip-to-bounds on or off.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeClipHelper {
    public static void applyClipToBounds(RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }
}
