/*
 * Drives the loop view's scrolling from gestures. A touch-down cancels whatever Timer the view
 * holds in scrollTimer. A fling creates a new Timer, stores it in that same field so the next
 * touch can stop it, and runs a ScrollTask with the vertical velocity at once and then every 20
 * ms.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.peltavan.android.full.user.mine.ui.view.datepicker.LoopView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles touch-down and fling gestures on the loop view
 */
public final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LoopView loopView;

    public LoopViewGestureListener(LoopView loopView) {
        this.loopView = loopView;
    }

    // Stop any running scroll on touch-down
    @Override
    public final boolean onDown(MotionEvent event) {
        Timer timer = loopView.scrollTimer;
        if (timer != null) {
            timer.cancel();
        }

        // Returning true from onDown is what lets GestureDetector go on to report the fling.
        return true;
    }

    // Handle flings
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        LoopView targetLoopView = loopView;
        float flingVelocityY = velocityY;

        // Start the fling scroll, ticking every 20 ms
        targetLoopView.getClass();
        Timer animationTimer = new Timer();
        // Stored before scheduling, so a touch arriving right after the fling can already cancel
        // this timer.
        targetLoopView.scrollTimer = animationTimer;
        TimerTask scrollTask = new ScrollTask(targetLoopView, flingVelocityY, animationTimer);
        animationTimer.schedule(scrollTask, 0L, 20L);

        return true;
    }
}
