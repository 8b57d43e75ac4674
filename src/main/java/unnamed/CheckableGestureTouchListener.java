/*
 * Passes touch events to a GestureDetector only while the touched view is checked, and leaves them
 * unconsumed otherwise.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckableGestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public CheckableGestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled;
        // The view must implement Checkable, or this cast throws. An unchecked view returns false,
        // so the event goes on to other handlers.
        if (((Checkable) view).isChecked()) {
            handled = gestureDetector.onTouchEvent(motionEvent);
        } else {
            handled = false;
        }
        return handled;
    }
}
