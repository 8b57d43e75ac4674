/*
 * Helpers for handing pointer events to Compose code and converting rectangles between Compose and
 * Android types. Pointer dispatch changes the shared MotionEvent in place for the callback and
 * then restores it. The rectangle converters copy the four edges unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Helpers for dispatching pointer events and converting rectangles.
 */

public final class AndroidPointerUtils implements Consumer2 {

    public static final AndroidPointerUtils INSTANCE = new AndroidPointerUtils();

    /**
     * The argument is cast to Throwable, so any other kind of value fails with ClassCastException
     * before anything is printed.
     */
    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
    }

    public static final void dispatchPointerEvent(PointerEvent pointerEvent, long positionInWindow,
                                                  Function1 f, boolean convertToCancel) {

        MotionEvent motionEvent = pointerEvent.getMotionEvent();
        if (motionEvent != null) {

            // The action is saved first so it can be put back once a forced cancel is no longer
            // needed.
            int initialAction = motionEvent.getAction();
            if (convertToCancel) {
                motionEvent.setAction(MotionEvent.ACTION_CANCEL);
            }

            // positionInWindow holds x as float bits in its high 32 bits and y in its low 32 bits.
            // For x=10 and y=20, an event at (110, 220) reaches f at (100, 200).
            motionEvent.offsetLocation(
                    - Float.intBitsToFloat((int) (positionInWindow >> 32)),
                    - Float.intBitsToFloat((int) (positionInWindow & 4294967295L))
            );

            f.invoke(motionEvent);

            // Shifting back by the same amounts and restoring the action leaves the event as other
            // readers of the MotionEvent expect it.
            motionEvent.offsetLocation(
                    Float.intBitsToFloat((int) (positionInWindow >> 32)),
                    Float.intBitsToFloat((int) (positionInWindow & 4294967295L))
            );

            motionEvent.setAction(initialAction);
            return;
        }

        // Reached only when the pointer event carries no MotionEvent.
        ComposeUiFlags.throwIllegalState("The PointerEvent receiver cannot have a null MotionEvent.");
    }

    public static final ComposeNode addPointerModifier(
            ComposeNode composeNode, long positionInRoot, TaskFactory onEchoSignal) {

        // The modifier always uses the DEFAULT input type, and the node returned by addModifier is
        // passed back to the caller.
        return composeNode.addModifier(new PointerModifier(positionInRoot, onEchoSignal, PointerInputType.DEFAULT));
    }

    public static final RectF toAndroidRectF(Holder rect) {

        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static final Rect toAndroidRect(ScrollRoot rect) {

        return new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static final Holder toComposeRect(RectF rect) {

        return new Holder(rect.left, rect.top, rect.right, rect.bottom);
    }
}
