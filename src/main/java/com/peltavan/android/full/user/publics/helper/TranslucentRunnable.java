/*
 * Runnable that fires a TranslucentListener's onTranslucent callback and skips it when no listener
 * has been set.
 */
package com.peltavan.android.full.user.publics.helper;

final class TranslucentRunnable implements Runnable {
    TranslucentHelper.TranslucentListener listener;

    @Override
    public void run() {
        if (listener != null) {
            listener.onTranslucent();
        }
    }
}
