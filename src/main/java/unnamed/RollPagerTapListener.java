package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.peltavan.android.full.user.publics.ui.view.viewpage.RollPagerView;

/**
 * Reads the pager tap state but otherwise keeps the default single-tap behaviour.
 */
public final class RollPagerTapListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // The value read here is never used.
        int tapState = RollPagerView.tapState;
        return super.onSingleTapUp(motionEvent);
    }
}
