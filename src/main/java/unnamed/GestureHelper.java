package unnamed;

import android.view.MotionEvent;

/**
 * Gesture callbacks of the lists: LongPressTouchListener reports a press held past its timeout to
 * an OnLongPressListener.
 */
public final class GestureHelper {
    public interface OnLongPressListener {
        void onLongPress(MotionEvent event);
    }
}
