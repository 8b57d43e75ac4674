/*
 * One timer step of a fling. Each run moves a LoopView's scroll offset by a shrinking amount and
 * asks the handler to redraw. On non-looping wheels the offset is stopped at the first and last
 * item. Once the speed has nearly run out, the task cancels its timer and requests a smooth scroll
 * to settle on an item.
 */
package com.peltavan.android.full.user.mine.ui.view.datepicker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p/>------------------------------------</p><p/>
 * description
 * 惯性滚动
 * <p/>------------------------------------</p><p/>
 */

final class LoopTimerTask extends TimerTask {

	final LoopView loopView;

	float speed;

	final float velocity;

	final Timer timer;

	LoopTimerTask(LoopView loopviewballoon, float velocity, Timer timer) {
		this.loopView = loopviewballoon;
		this.velocity = velocity;
		this.timer = timer;
		speed = 2.147484E+009F;
	}

	public final void run() {
		// The constructor's marker value means this is the first run: speed starts at velocity,
		// capped to plus or minus 2000.
		if (speed == 2.147484E+009F) {
			if (Math.abs(velocity) > 2000F) {
				if (velocity > 0.0F) {
					speed = 2000F;
				} else {
					speed = -2000F;
				}
			} else {
				speed = velocity;
			}
		}
		if (Math.abs(speed) >= 0.0F && Math.abs(speed) <= 20F) {
			timer.cancel();
			loopView.handler.sendEmptyMessage(2000);
			return;
		}
		// Moves speed/100 pixels per run, e.g. 2000 gives 20 pixels. Speed then drops by 20 each
		// run, so the 40 set at either end makes the next run stop.
		int i = (int) ((speed * 10F) / 1000F);
		loopView.totalScrollY -= i;
		if (!loopView.isLoop) {
			float itemHeight = loopView.lineSpacingMultiplier * loopView.maxTextHeight;
		   // 滚动超出只要上限项乘以itemHeight
		  	if (loopView.totalScrollY <= (int) (-loopView.initPosition * itemHeight)) {
				speed = 40F;
				loopView.totalScrollY = (int) (-loopView.initPosition * itemHeight);
			} else {
				// 滚动超出只要底部项乘以itemHeight
			  if (loopView.totalScrollY >= (int) ((loopView.arrayList.size() - 1 - loopView.initPosition) * itemHeight)) {
					loopView.totalScrollY = (int) ((loopView.arrayList.size() - 1 - loopView.initPosition) * itemHeight);
					// 移动速度
					speed = -40F;
				}
			}
		}
		if (speed < 0.0F) {
			speed += 20F;
		} else {
			speed -= 20F;
		}
		loopView.handler.sendEmptyMessage(1000);
	}

}
