/*
 * Each run broadcasts an intent with action ACTION_BRUSH_HEAT_COUNT_DOWN through the app context;
 * runGarbageCollector only asks the VM to collect garbage.
 */
package com.peltavan.android.full.user.consultation.runnable;

import android.content.Intent;

import com.peltavan.android.full.user.publics.base.App;

public class BrushHeatCountDownRunnable implements Runnable {

    /**
     * 释放资源
     */
    public void runGarbageCollector() {
        System.gc();
    }

    @Override
    public void run() {
        Intent intent = new Intent("ACTION_BRUSH_HEAT_COUNT_DOWN");
        App.getContext().sendBroadcast(intent);
    }
}
