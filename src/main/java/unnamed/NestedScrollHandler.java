/*
 * Extends BasicNestedScrollHandler with nested-scroll callbacks that each take an extra int type
 * argument.
 */
package unnamed;

import android.view.View;

public interface NestedScrollHandler extends BasicNestedScrollHandler {
    void onStopNestedScroll(int type, View target);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    /**
     * The consumed array is written by the implementer with how much of dx and dy it used.
     */
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);
}
