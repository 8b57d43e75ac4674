/*
 * Keeps a view at top offset d from baseline b and at left baseline c. It shifts the view by the
 * gap between the target and its current position.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class bf8 {

    public int d;

    public int c;

    public int b;

    public final void applyOffsets() {
        // Example: with b = 100, the current top at 130 and d = 20, the shift is 20 - 30 = -10,
        // which leaves the top at 120.
        int topOffset = d - (view.getTop() - b);
        View view = this.view;
        WeakHashMap<View, ViewPropertyValue> weakHashMap = td8.a;
        view.offsetTopAndBottom(topOffset);
        view.offsetLeftAndRight(0 - (view.getLeft() - c));
    }

    /**
     * Returns true only when the offset changed and the view was moved again.
     */
    public final boolean b(int offset) {
        if (d != offset) {
            d = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public final View view;

    public bf8(View view) {
        this.view = view;
    }
}
