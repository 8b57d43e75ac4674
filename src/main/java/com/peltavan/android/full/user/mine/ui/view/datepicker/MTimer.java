/*
 * A timer step that snaps a LoopView to an item boundary after scrolling. Each run moves the
 * offset by a tenth of what remains and asks for a redraw. On arrival it cancels the timer and
 * asks the handler to mark the item selected.
 */
package com.peltavan.android.full.user.mine.ui.view.datepicker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p/>------------------------------------</p><p/>
 * description
 * 延时执行任务任务
 * <p/>------------------------------------</p><p/>
 */

final class MTimer extends TimerTask {

	final int startOffset;
	final Timer timer;
	int stepSize;
	int remainingOffset;
	final LoopView loopView;

	MTimer(LoopView loopView, int offset, Timer timer) {
		this.loopView = loopView;
		this.startOffset = offset;
		this.timer = timer;
		remainingOffset = 2147483647;
		stepSize = 0;
	}

	public final void run() {
		// On the first run, an offset past half an item height goes on to the next item; otherwise
		// it goes back. With item height 60, offset 40 leaves 20 to go, and offset 20 leaves -20.
		if (remainingOffset == 2147483647) {
			if (startOffset < 0) {
				if (-startOffset > loopView.lineSpacingMultiplier * loopView.maxTextHeight / 2.0F) {
					remainingOffset = (int) ((-loopView.lineSpacingMultiplier) * loopView.maxTextHeight - startOffset);
				} else {
					remainingOffset = -startOffset;
				}
			} else if (startOffset > loopView.lineSpacingMultiplier * loopView.maxTextHeight / 2.0F) {
				remainingOffset = (int) (loopView.lineSpacingMultiplier * loopView.maxTextHeight - startOffset);
			} else {
				remainingOffset = -startOffset;
			}
		}
		// A step of at least one pixel makes the offset reach 0.
		stepSize = (int) (remainingOffset * 0.1F);
		if (stepSize == 0) {
			if (remainingOffset < 0) {
				stepSize = -1;
			} else {
				stepSize = 1;
			}
		}
		if (Math.abs(remainingOffset) <= 0) {
			timer.cancel();
			loopView.handler.sendEmptyMessage(3000);
			return;
		}
		LoopView loopview1 = loopView;
		loopview1.totalScrollY = loopview1.totalScrollY + stepSize;
		loopView.handler.sendEmptyMessage(1000);
		remainingOffset = remainingOffset - stepSize;
	}

}
