/*
 * A timer step that scrolls a LoopView to targetIndex at a fixed 10 pixels per run. When it
 * arrives, it cancels its timer and asks the handler for a smooth scroll.
 */
package com.peltavan.android.full.user.mine.ui.view.datepicker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p/>------------------------------------</p><p/>
 * description 点击滚动TimerTask
 * <p/>------------------------------------</p><p/>
 */

final class MyTimerTask extends TimerTask {

    float distance;

    LoopView loopView;

    int targetIndex;
    Timer timer;
    float velocity;

    public final void run() {
        if (distance == 2.147484E+009F) {
            // distance is the item gap times item height: from index 1 to 3 with item height 60 it
            // is 120, covered in 12 runs. velocity takes the sign opposite to the target's
            // direction because step is subtracted from totalScrollY.
            distance = (float) (targetIndex - LoopView.getSelectedItem(loopView)) * loopView.lineSpacingMultiplier * loopView.maxTextHeight;
            if (targetIndex > LoopView.getSelectedItem(loopView)) {
                velocity = -1000F;
            } else {
                velocity = 1000F;
            }
        }
        if (Math.abs(distance) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int step = (int) ((velocity * 10F) / 1000F);
        // The last step is cut to the remaining distance so the wheel does not overshoot.
        if (Math.abs(distance) < (float) Math.abs(step)) {
            step = (int) (-distance);
        }
        loopView.totalScrollY = loopView.totalScrollY - step;
        distance = distance + (float) step;
        loopView.handler.sendEmptyMessage(1000);
    }

}
