/*
 * The listener keeps its touch state in the service's fields. ACTION_DOWN records where the finger
 * and the window started. Each move puts the window at that start plus the finger's total offset,
 * once dragging has begun. Release or cancel starts a 200 ms snap animation that the next
 * ACTION_DOWN cancels.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.peltavan.android.full.user.publics.service.FloatingWindowService;

/**
 * Drags the floating window by its handle once the finger moved past the touch slop, and on
 * release slides it to the nearer side edge of the usable screen.
 */
public final class FloatingDragListener implements View.OnTouchListener {
    public final FloatingWindowService service;

    public FloatingDragListener(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        FloatingWindowService s = service;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A snap still running would keep overwriting layoutParams.x during the new drag,
                // so it is stopped before the start position is read.
                if (s.animator != null) {
                    s.animator.cancel();
                }
                s.touchDownRawX = event.getRawX();
                s.touchDownRawY = event.getRawY();
                // Moves add the total offset since touch down to these, not the step since the
                // last event, so rounding never piles up.
                s.dragOffsetX = s.layoutParams.x;
                s.dragOffsetY = s.layoutParams.y;
                s.dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - s.touchDownRawX;
                float dy = event.getRawY() - s.touchDownRawY;
                // Once past the slop, dragging stays true until release, so the window still
                // follows when the finger comes back inside the slop.
                if (!s.dragging && (Math.abs(dx) > s.touchSlop || Math.abs(dy) > s.touchSlop)) {
                    s.dragging = true;
                }
                if (s.dragging) {
                    s.layoutParams.x = s.dragOffsetX + (int) dx;
                    // y is held between 0 and usableHeight minus the window height: with
                    // usableHeight 2000, height 300, start y 1800 and dy 100, the result is 1700.
                    // x is not held; the snap on release brings it back.
                    s.layoutParams.y = Math.max(0, Math.min(s.dragOffsetY + (int) dy, s.usableHeight - s.layoutParams.height));
                    s.windowManager.updateViewLayout(s.rootView, s.layoutParams);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (s.dragging) {
                    // The window's centre is compared with the screen's: with width 200 and
                    // usableWidth 1080, x 300 gives centre 400 < 540 and target 0, while x 500
                    // gives 600 and target 880.
                    int targetX = s.layoutParams.x + s.layoutParams.width / 2 < s.usableWidth / 2
                            ? 0 : s.usableWidth - s.layoutParams.width;
                    s.animator = ValueAnimator.ofInt(s.layoutParams.x, targetX);
                    s.animator.setDuration(200L);
                    s.animator.addUpdateListener(animation -> {
                        // The service can remove the window while the snap runs; updateViewLayout
                        // needs a view that is still attached.
                        if (s.rootView != null && s.rootView.isAttachedToWindow()) {
                            s.layoutParams.x = (Integer) animation.getAnimatedValue();
                            s.windowManager.updateViewLayout(s.rootView, s.layoutParams);
                        }
                    });
                    s.animator.start();
                }
                // A tap that never passed the slop leaves dragging false, so no snap starts.
                s.dragging = false;
                return true;
            default:
                return false;
        }
    }
}
