/*
 * Moves every picker item by a signed distance, one offset unit per step. Each step zeroes the
 * item's velocity, shifts its offset by one in the distance's direction, sends a what-1 message to
 * the picker's handler and sleeps 2 ms. After a final message, it looks for the first item whose
 * isSettled() is true. If a select listener is set, it posts a ScrollEndNotifier with that item's
 * index and text to the handler.
 */
package com.peltavan.android.full.user.mine.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import unnamed.ScrollEndNotifier;

public final class ScrollTask implements Runnable {

    public final AddressScrollerNumberPicker picker;
    /**
     * Signed offset units to move: the sign picks the direction and the magnitude is the number of
     * steps.
     */
    public final int distance;

    public ScrollTask(AddressScrollerNumberPicker picker, int distance) {
        this.picker = picker;
        this.distance = distance;
    }

    @Override
    public void run() {
        ArrayList<AddressScrollerNumberPicker.ScrollItem> items = picker.items;
        Handler handler = picker.handler;

        int distance = this.distance;
        int times = 0;// 单位距离需要执行的次数
        int offsetCount = 1; // 每次偏移量（带方向）
        // Example: distance -3 gives times 3 and offsetCount -1, so each offset drops by 3 and
        // four messages are sent in all. Distance 0 runs no steps, only the final message and
        // settle check.
        if (distance > 0) {
            times = distance;
        } else {
            times = -1 * distance;
        }
        if (distance > 0) {
            offsetCount = 1;
        } else {
            offsetCount = -1;
        }
        while (true) {
            if (times <= 0) {
                break;
            }
            times--;
            // 正在滚动
            for (AddressScrollerNumberPicker.ScrollItem item : items) {
                item.velocity = 0;
                item.offset += offsetCount;
            }
            // 通知主线程更新
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            // 线程休眠
            try {
                // Interruption is only printed; the loop keeps going.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // 最后校正
        for (AddressScrollerNumberPicker.ScrollItem item : items) {
            item.velocity = 0;
            item.offset += times * offsetCount;
        }
        // 通知主线程更新
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
        // 线程休眠
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Only the first settled item is reported, and the loop stops there whether or not a
        // listener is set.
        for (AddressScrollerNumberPicker.ScrollItem item : items) {
            if (item.isSettled()) {
                if (picker.onSelectListener != null) {
                    int index = item.index;
                    String text = item.text;
                    // Posting through the handler runs the notifier on the handler's thread, not
                    // this one.
                    handler.post(new ScrollEndNotifier(this, index, text));
                }
                break;
            }
        }
    }
}
