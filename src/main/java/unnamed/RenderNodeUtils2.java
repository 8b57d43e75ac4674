/*
 * Static helper forwarding a pivot X value to RenderNode.setPivotX.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtils2 {
    public static void setPivotX(RenderNode renderNode, float value) {
        renderNode.setPivotX(value);
    }
}
