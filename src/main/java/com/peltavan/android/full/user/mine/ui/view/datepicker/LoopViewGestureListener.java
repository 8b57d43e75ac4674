/*
 * Feeds touch gestures into a LoopView: a press stops any running scroll timer, and a fling starts
 * an inertial scroll with the vertical velocity.
 */
package com.peltavan.android.full.user.mine.ui.view.datepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.Timer;

/**
 * <p/>------------------------------------</p><p/>
 * description
 * 响应点击事件GestureListener
 * <p/>------------------------------------</p><p/>
 */

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LoopView loopView;

    LoopViewGestureListener(LoopView loopView) {
        this.loopView = loopView;

    }

    public final boolean onDown(MotionEvent motionevent) {
        Timer timer = loopView.timer;
        if (timer != null) {
            timer.cancel();
        }
        // Returning true from onDown lets GestureDetector go on to report the fling.
        return true;
    }

    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float velocityX, float velocityY) {
        loopView.startFling(velocityY);
        return true;
    }
}
