/*
 * Starts the given service Intent through the helper's context after a one-second pause, logging
 * the intent first and any failure afterwards.
 */
package unnamed;

import android.content.Intent;

import com.meizu.cloud.pushinternal.DebugLogger;

public final class BrightServiceStarter implements Runnable {
    public final BrightNotificationHelper service;
    public final Intent intent;

    public BrightServiceStarter(final BrightNotificationHelper service, final Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Intent intent = this.intent;
        try {
            // The sleep blocks whatever thread runs this task; an interrupt is caught below, and
            // the service is then not started.
            Thread.sleep(1000L);
            DebugLogger.d("BrightNotification", "start bright notification service " + intent);
            this.service.context.startService(intent);
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("send bright notification error "), "BrightNotification");
        }
    }
}
