/*
 * Turns messages posted by the scroll timers into view actions: 1000 redraws the LoopView, 2000
 * starts its smooth scroll to an item, and 3000 reports the selected item.
 */
package com.peltavan.android.full.user.mine.ui.view.datepicker;

import android.os.Handler;
import android.os.Message;

/**
 * <p/>------------------------------------</p><p/>
 * description Handler处理消息
 * <p/>------------------------------------</p><p/>
 */

final class MessageHandler extends Handler {

    final LoopView loopView;

    MessageHandler(LoopView loopView) {
        this.loopView = loopView;
    }

    public final void handleMessage(Message message) {
        if (message.what == 1000) {
            loopView.invalidate();
        }
        // 2000 is sent when a fling or tap scroll ends, and 3000 when a snap ends.
        if (message.what == 2000) {
            LoopView.smoothScroll(loopView);
        } else if (message.what == 3000) {
            loopView.itemSelected();
        }
        super.handleMessage(message);
    }
}
