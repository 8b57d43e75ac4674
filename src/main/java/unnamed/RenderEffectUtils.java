/*
 * Static helper that applies a RenderEffect to a RenderNode, a platform call available from
 * Android 12.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public final class RenderEffectUtils {
    public static void setEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
}
