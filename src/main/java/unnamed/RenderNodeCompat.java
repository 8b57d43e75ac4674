/*
 * Sets the spot shadow color of a RenderNode, a call available from Android API 28.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeCompat {
    /**
     * 设置RenderNode的阴影颜色
     * node RenderNode
     * shadowColor 阴影颜色
     */
    public static void applySpotShadowColor(RenderNode node, int shadowColor) {
        node.setSpotShadowColor(shadowColor);
    }
}
