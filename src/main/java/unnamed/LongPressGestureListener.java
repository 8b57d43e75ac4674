/*
 * Forwards long presses detected by a GestureDetector to the holder's long-click listener, passing
 * the holder's view. The listener is read on each press, so one set later still takes effect, and
 * nothing happens when it is null. Flings are reported as not consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener{
    public final TouchGestureHelper holder;

    public LongPressGestureListener(TouchGestureHelper holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        View.OnLongClickListener listener = holder.longClickListener;
        if (listener != null) {
            listener.onLongClick(holder.view);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
