/*
 * A Runnable that reports a LoopView's currently selected index to that view's loopListener.
 */
package com.peltavan.android.full.user.mine.ui.view.datepicker;

/**
 * <p/>------------------------------------</p><p/>
 * description 执行回调Runnable
 * <p/>------------------------------------</p><p/>
 */

final class LoopRunnable implements Runnable {

	final LoopView loopView;

	LoopRunnable(LoopView loopviewballoon) {
		this.loopView = loopviewballoon;
	}

	/**
	 * loopListener must be set before this runs, since it is called without a check.
	 */
	public final void run() {
		loopView.loopListener.onItemSelected(LoopView.getSelectedItem(loopView));

	}

}
