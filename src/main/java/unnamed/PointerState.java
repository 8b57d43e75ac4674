/*
 * Captures a snapshot of a pointer input event: the pointer segments, the MotionEvent behind them
 * if there is one, and that event's classification, button state and meta state. Each of those
 * three is zero when no event is present. It also works out an action type code. With a
 * MotionEvent, the code comes from the event's masked action; without one, the first segment that
 * went up or down decides it.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class PointerState {
    public final List<ResolvedSegment> pointers;
    public final ResultBundle motionEventHolder;
    public final int classification;
    public final int buttonState;
    public final int metaState;
    public int actionType;

    public PointerState(List<ResolvedSegment> list, ResultBundle resultBundle) {
        this.pointers = list;
        this.motionEventHolder = resultBundle;
        // Classification is read only on API 29 and later, where MotionEvent.getClassification
        // exists.
        this.classification = Build.VERSION.SDK_INT < 29 ? 0 : getMotionEvent() == null ? 0 : getMotionEvent().getClassification();
        this.buttonState = getMotionEvent() == null ? 0 : getMotionEvent().getButtonState();
        this.metaState = getMotionEvent() == null ? 0 : getMotionEvent().getMetaState();
        MotionEvent motionEvent = this.getMotionEvent();
        if (motionEvent != null) {
            // Classification 3 is a two-finger swipe, 5 a pinch.
            boolean twoFingerSwipe = Build.VERSION.SDK_INT >= 29 && motionEvent.getClassification() == 3;
            boolean pinch = Build.VERSION.SDK_INT >= 29 && motionEvent.getClassification() == 5;
            int type;
            // Scroll (8) and hover enter/exit (9, 10) map to fixed codes. Down, up, move and hover
            // move map to gesture codes when the event is a two-finger swipe or pinch, and
            // otherwise to 1, 2 and 3. Example: a pointer down (5) during a pinch gives 8, while a
            // primary down (0) gives 7.
            switch (motionEvent.getActionMasked()) {
                case 8: {
                    type = 6;
                    break;
                }
                case 9: {
                    type = 4;
                    break;
                }
                case 10: {
                    type = 5;
                    break;
                }
                case 0: {
                    type = twoFingerSwipe ? 10 : (pinch ? 7 : 1);
                    break;
                }
                case 1: {
                    type = twoFingerSwipe ? 12 : (pinch ? 9 : 2);
                    break;
                }
                case 2:
                case 7: {
                    type = twoFingerSwipe ? 11 : (pinch ? 8 : 3);
                    break;
                }
                case 5: {
                    type = twoFingerSwipe ? 10 : (pinch ? 8 : 1);
                    break;
                }
                case 6: {
                    type = twoFingerSwipe ? 12 : (pinch ? 8 : 2);
                    break;
                }
                default: {
                    type = 0;
                    break;
                }
            }
            this.actionType = type;
            return;
        }
        List<ResolvedSegment> segmentList = list;
        int size = segmentList.size();
        int index = 0;
        // An up found before any down yields 2. If no segment changed, or the list is empty, the
        // code falls back to 3.
        while (index < size) {
            ResolvedSegment resolvedSegment = segmentList.get(index);
            if (PointerEventUtils.changedToUp(resolvedSegment)) {
                this.actionType = 2;
                return;
            }
            if (PointerEventUtils.changedToDown(resolvedSegment)) {
                this.actionType = 1;
                return;
            }
            ++index;
        }
        this.actionType = 3;
    }

    public final MotionEvent getMotionEvent() {
        ResultBundle resultBundle = this.motionEventHolder;
        return resultBundle == null ? null : resultBundle.inputEvent.motionEvent;
    }

    /**
     * This constructor always throws, so instances come only from the two-argument constructor.
     */
    public PointerState() {
        throw null;
    }
}
