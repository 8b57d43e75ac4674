/*
 * Static pass-throughs to a RenderNode's spot and ambient shadow colours, taken and returned as
 * packed ARGB ints; each method only forwards its single call.
 */
package unnamed;

import android.view.RenderNode;

public final class ShadowColorAccessor {
    public static void setSpotShadowColor(RenderNode renderNode, int i) {
        renderNode.setSpotShadowColor(i);
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    public static int getSpotShadowColor(RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }

    public static int getAmbientShadowColor(RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }
}
