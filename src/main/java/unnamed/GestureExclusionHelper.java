/*
 * Excludes a view's whole area, from (0,0) to the given width and height, from system gestures, so
 * that swipes inside it reach the app.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public class GestureExclusionHelper extends GestureExclusionBase {
    @Override
    public final void applyGestureExclusion(GestureHostView view, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Rect[] rects = new Rect[]{rect};
        List<Rect> rectList = CollectionHelper.listOf(rects);
        view.setSystemGestureExclusionRects(rectList);
    }
}
