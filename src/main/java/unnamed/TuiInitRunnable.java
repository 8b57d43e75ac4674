/*
 * Calls TUIConfig.a() when run, so it can be handed to any executor or handler.
 */
package unnamed;

import com.tencent.qcloud.tuicore.TUIConfig;

public final class TuiInitRunnable implements Runnable {
    @Override
    public final void run() {
        TUIConfig.a();
    }
}
