/*
 * Copies a platform BackEvent's edge, progress and touch point into a BackEvent2.
 */
package unnamed;

import android.os.Build;
import android.window.BackEvent;

public final class BackEventKt {
    public static final BackEvent2 toSwipeBackEvent(BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        // getFrameTimeMillis is read only on SDK 36 and above; older releases pass 0.
        long frameTimeMillis = Build.VERSION.SDK_INT >= 36 ? backEvent.getFrameTimeMillis() : 0L;
        return new BackEvent2(swipeEdge, progress, touchX, touchY, frameTimeMillis);
    }
}
