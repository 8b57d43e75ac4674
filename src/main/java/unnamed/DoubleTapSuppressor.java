/*
 * Gesture listener whose double-tap handler only reads a static field of `TimePickerView` and
 * returns false. The double tap is reported as not handled, and every other gesture keeps the
 * default behaviour of `SimpleOnGestureListener`.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.timepicker.TimePickerView;

public final class DoubleTapSuppressor extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        int ignored = TimePickerView.b;
        return false;
    }
}
