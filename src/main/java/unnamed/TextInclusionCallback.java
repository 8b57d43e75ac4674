/*
 * Adapts a SegmentInsideCheck to Android's Layout.TextInclusionStrategy, passing both rectangles
 * through and unboxing the Boolean it returns.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

public final class TextInclusionCallback implements Layout.TextInclusionStrategy {
    public final SegmentInsideCheck callback;
    public TextInclusionCallback(SegmentInsideCheck callback) { this.callback = callback; }
    @Override public boolean isSegmentInside(RectF areaRect, RectF segmentRect) {
        return (Boolean) callback.invoke(areaRect, segmentRect);
    }
}
