package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * A {@link View.OnTouchListener} that can be used to forward
 * touch events from the anchor view to another view, typically a popup.
 */
public abstract class ViewForwardingListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final float touchSlop;
    public final View hostView;
    public final int longPressTimeout;
    public final int tapTimeout;
    public int activePointerId;
    public boolean forwarding;
    public DisallowInterceptRunnable disallowRunnable;
    public final int[] locationBuffer = new int[2];
    public LongPressRunnable longPressRunnable;

    /**
     * Constructs a new forwarding listener bound to the specified view.
     *
     * @param hostView the view to bind the listener to
     */
    public ViewForwardingListener(View hostView) {
        this.hostView = hostView;

        // The host is made long-clickable here; the long-press runnable returns early while this
        // is set.
        hostView.setLongClickable(true);
        hostView.addOnAttachStateChangeListener(this);

        touchSlop = ViewConfiguration.get(hostView.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Midpoint between the tap timeout and the system long-press timeout, so forwarding can
        // start earlier than a normal long press; e.g. 100 and 400 ms give 250 ms.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    /**
     * Returns the popup handle to forward events to, or {@code null}.
     */
    public abstract DialogHandle getPopup();

    /**
     * Called when forwarding should start.
     *
     * @return {@code true} if forwarding has started
     */
    public abstract boolean tryStartForwarding();

    /**
     * Dismisses the popup if it is showing.
     *
     * @return {@code true} if forwarding should stop
     */
    public boolean dismissPopup() {
        final DialogHandle popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    /**
     * Removes the pending long-press and disallow-intercept callbacks.
     */
    public final void cancelPendingCallbacks() {
        if (longPressRunnable != null) {
            hostView.removeCallbacks(longPressRunnable);
        }
        if (disallowRunnable != null) {
            hostView.removeCallbacks(disallowRunnable);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Local copy of the state before this event; consuming below uses it so the event that
        // ends forwarding is still swallowed.
        boolean forwarding = this.forwarding;
        final boolean interacted;
        if (forwarding) {
            final DialogHandle popup = getPopup();
            if (popup != null && popup.isShowing()) {
                final ContentView dialogView = popup.getDialogView();
                if (dialogView == null || !dialogView.isShown()) {
                    if (!dismissPopup())
                        interacted = true;
                    else
                        interacted = false;
                } else {
                    // Copy the event so it can be moved into the dialog's coordinates.
                    MotionEvent dialogEvent = MotionEvent.obtainNoHistory(event);

                    // Convert from host coordinates into screen coordinates.
                    final int[] location = locationBuffer;
                    hostView.getLocationOnScreen(location);
                    // Host-local to screen coordinates; the shared buffer avoids an allocation per
                    // move event.
                    dialogEvent.offsetLocation(location[0], location[1]);

                    // Convert from screen coordinates into dialog coordinates.
                    dialogView.getLocationOnScreen(location);
                    // Screen to dialog-local coordinates, so the dialog sees the pointer where it
                    // is on screen.
                    dialogEvent.offsetLocation(-location[0], -location[1]);

                    final boolean handled = dialogView.onForwardedEvent(dialogEvent, activePointerId);
                    // The obtained copy must be recycled after forwarding; the original event
                    // still belongs to the caller.
                    dialogEvent.recycle();

                    final int action = event.getActionMasked();
                    // UP and CANCEL end forwarding even if the dialog handled them.
                    if (handled && (action != MotionEvent.ACTION_UP) && (action !=
                            MotionEvent.ACTION_CANCEL)) {
                        interacted = true;
                    } else {
                        // Forwarding ended: dismiss the popup (if any) and stop forwarding events.
                        if (!dismissPopup())
                            interacted = true;
                        else
                            interacted = false;
                    }
                }
            } else {
                // Dismiss the popup (if any) and stop forwarding events.
                if (!dismissPopup())
                    interacted = true;
                else
                    interacted = false;
            }
        } else {
            interacted = onTouchObserved(event);
            if (interacted) {
                // Cancel the host view's own handling of this gesture.
                final long now = SystemClock.uptimeMillis();
                // A synthetic CANCEL at the origin clears the host's pressed and long-press state
                // once the popup owns the gesture.
                final MotionEvent cancelEvent = MotionEvent.obtain(now, now,
                        MotionEvent.ACTION_CANCEL, 0, 0, 0);
                hostView.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }

        // Forwarding continues only while this returns true; any dismiss path clears it.
        this.forwarding = interacted;
        // If we're forwarding or previously forwarded
        // an event, consume this event.
        return interacted || forwarding;

    }

    /**
     * Observes motion events and determines when to start forwarding.
     *
     * @param event the motion event to observe
     * @return {@code true} if forwarding has started
     */
    private boolean onTouchObserved(MotionEvent event) {
        if (hostView.isEnabled()) {
            final int actionMasked = event.getActionMasked();
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                    // Only this pointer is tracked; moves of other pointers are ignored.
                    activePointerId = event.getPointerId(0);

                    if (disallowRunnable == null) {
                        disallowRunnable = new DisallowInterceptRunnable();
                    }
                    // After the tap timeout the parent may no longer steal the gesture, e.g. to
                    // scroll.
                    hostView.postDelayed(disallowRunnable, tapTimeout);

                    if (longPressRunnable == null) {
                        longPressRunnable = new LongPressRunnable();
                    }
                    hostView.postDelayed(longPressRunnable, longPressTimeout);
                    break;
                case MotionEvent.ACTION_MOVE:
                    final int activePointerIndex = event.findPointerIndex(activePointerId);
                    if (activePointerIndex >= 0) {
                        final float x = event.getX(activePointerIndex);
                        final float y = event.getY(activePointerIndex);
                        // Has the pointer moved outside of the expanded
                        // clickable area around the host view?
                        if (!(x >= -touchSlop) || !(y >= -touchSlop) || !(x < hostView.getRight() - hostView.getLeft() +
                                touchSlop) || !(y < hostView.getBottom() - hostView.getTop() + touchSlop)) {
                            // The pointer left the host view, try to start forwarding
                            // events to the popup.
                            cancelPendingCallbacks();
                            // Parent intercept is blocked before the forwarding attempt, whether
                            // or not it succeeds.
                            hostView.getParent().requestDisallowInterceptTouchEvent(true);
                            if (tryStartForwarding()) {
                                return true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The gesture has ended; drop the pending callbacks.
                    cancelPendingCallbacks();
                    break;
            }
        }

        return false;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        forwarding = false;
        // Detaching drops any gesture in progress so a reattached view starts clean.
        activePointerId = -1;
        if (disallowRunnable != null) {
            hostView.removeCallbacks(disallowRunnable);
        }
    }

    /**
     * Runs disallowInterceptTouchEvent(true) on a host view's parent.
     */
    public final class DisallowInterceptRunnable implements Runnable {
        public DisallowInterceptRunnable() {
            super();
        }

        @Override
        public final void run() {
            final ViewParent parent = hostView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Runs a long-press on the host view and, if successful, begins forwarding touch events to
     * the popup.
     */
    public final class LongPressRunnable implements Runnable {
        public LongPressRunnable() {
            super();
        }

        @Override
        public final void run() {
            // Make sure the view is still eligible to receive events.
            cancelPendingCallbacks();
            final View view = hostView;
            // Gives up when the view is disabled or long-clickable.
            if (!view.isEnabled() || view.isLongClickable()) {
                return;
            }
            // Attempt to pass events to the popup.
            if (tryStartForwarding()) {
                // Forwarding takes over: block parent intercept and cancel the host's own handling
                // of the gesture.
                view.getParent().requestDisallowInterceptTouchEvent(true);

                final long now = SystemClock.uptimeMillis();
                final MotionEvent cancelEvent = MotionEvent.obtain(now, now,
                        MotionEvent.ACTION_CANCEL, 0, 0, 0);
                view.onTouchEvent(cancelEvent);
                cancelEvent.recycle();

                forwarding = true;
            }
        }
    }
}
