/*
 * Adds to NestedScrollHandler a scroll dispatch that also takes a consumed output array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollHandler2 extends NestedScrollHandler {

    void dispatchScroll(View target, int consumedX, int consumedY, int unconsumedX, int unconsumedY, int type, int[] consumed);
}
