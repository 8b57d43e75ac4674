/*
 * A layout modifier node that grows the child's measured width and height to at least a minimum
 * size. It does this only while enabled and when LayoutKeys.MIN_SIZE holds a positive value. It
 * reports half the shortfall on each axis under the FIRST_BASELINE and LAST_BASELINE keys.
 * Intrinsic-size queries are handed to IntrinsicsHelper together with this node.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IntrinsicSizeModifier extends ComposeNode.ModifierNode implements LocalConsumerNode, NodeMeasurable {
    /**
     * This map is created on the first pass that enforces the minimum and is reused after that.
     * Until then it is null, and the shared empty map is passed to layout.
     */
    public LinkedHashMap alignmentLines;

    @Override
    public final int minIntrinsicWidth(androidx.compose.ui.node.g scope, IntrinsicMeasurableNode intrinsicMeasurable, int i) {
        return IntrinsicsHelper.minWidth(this, scope, intrinsicMeasurable, i);
    }

    @Override
    public final int minIntrinsicHeight(androidx.compose.ui.node.g scope, IntrinsicMeasurableNode intrinsicMeasurable, int i) {
        return IntrinsicsHelper.minHeight(this, scope, intrinsicMeasurable, i);
    }

    // Grows the measured size up to the minimum size and records how far the content is offset to stay centred.
    @Override
    public final ComposeUnit measure(MeasureContext measureScope, ItemLookup itemLookup, long j) {
        float minSize = ((DpValue) ModifierLocals.readLocal(this, LayoutKeys.MIN_SIZE)).value;
        // A negative minimum is clamped to 0, and 0 or NaN turns enforcement off, so only positive
        // values enlarge anything.
        if (minSize < 0.0f) {
            minSize = 0.0f;
        }
        MeasuredItem placeable = itemLookup.findById(j);
        boolean enabled = this.enabled;
        boolean enforce;
        // enabled comes from the node's base class and must also be true.
        if (enabled && !Float.isNaN(minSize) && DpValue.compare(minSize, 0.0f) > 0) {
            enforce = true;
        } else {
            enforce = false;
        }
        int minSizePx;
        if (!Float.isNaN(minSize)) {
            minSizePx = measureScope.roundToPx(minSize);
        } else {
            minSizePx = 0;
        }
        int width = placeable.width;
        if (enforce) {
            width = Math.max(width, minSizePx);
        }
        int height = placeable.height;
        if (enforce) {
            height = Math.max(height, minSizePx);
        }
        if (enforce) {
            LinkedHashMap map = this.alignmentLines;
            if (map == null) {
                map = new LinkedHashMap(2);
                this.alignmentLines = map;
            }
            ComposeFunctionWrapper composeFunctionWrapper = LayoutKeys.FIRST_BASELINE;
            // Example: with a 96 px minimum and a 60 by 100 child, the result is 96 by 100. The
            // horizontal offset is round(36 / 2) = 18, and the vertical offset is round(-4 / 2) =
            // -2, clamped to 0.
            int horizontalOffset = Math.round((minSizePx - placeable.width) / 2.0f);
            map.put(composeFunctionWrapper, Integer.valueOf(horizontalOffset < 0 ? 0 : horizontalOffset));
            LineKey alignmentLine = LayoutKeys.LAST_BASELINE;
            int verticalOffset = Math.round((minSizePx - placeable.height) / 2.0f);
            map.put(alignmentLine, Integer.valueOf(verticalOffset >= 0 ? verticalOffset : 0));
        }
        PlacementBlock placementBlock = new PlacementBlock(width, height, placeable);
        Map map2 = this.alignmentLines;
        if (map2 == null) {
            map2 = EmptyMaps.INSTANCE;
        }
        return measureScope.layout(width, height, map2, placementBlock);
    }

    @Override
    public final int maxIntrinsicWidth(androidx.compose.ui.node.g scope, IntrinsicMeasurableNode intrinsicMeasurable, int i) {
        return IntrinsicsHelper.maxWidth(this, scope, intrinsicMeasurable, i);
    }

    @Override
    public final int maxIntrinsicHeight(androidx.compose.ui.node.g scope, IntrinsicMeasurableNode intrinsicMeasurable, int i) {
        return IntrinsicsHelper.maxHeight(this, scope, intrinsicMeasurable, i);
    }
}
