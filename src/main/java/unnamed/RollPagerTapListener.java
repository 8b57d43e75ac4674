package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;


/**
 * Keeps the default single-tap behaviour on the roll pager.
 */
public final class RollPagerTapListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return super.onSingleTapUp(motionEvent);
    }
}
