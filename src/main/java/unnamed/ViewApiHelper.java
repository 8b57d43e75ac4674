/*
 * Static pass-throughs to a CoordinatorLayout attribute-saving method and to RenderNode outline
 * setting, so callers reach these platform calls through one helper class.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.RenderNode;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ViewApiHelper {

    /**
     * Passes 0 as the final default style resource and hands every other argument through
     * unchanged.
     */
    public static void saveAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, 0);
    }

    public static void applyOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }
}
