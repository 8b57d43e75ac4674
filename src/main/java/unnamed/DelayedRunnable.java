/*
 * A Runnable that, whatever its kind, calls TRTCVideoCallActivity.onAiPanelAutoCollapseDue on its
 * target, which must be a TRTCVideoCallActivity.
 */
package unnamed;

import com.tencent.liteav.ui.TRTCVideoCallActivity;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only a default branch exists, so the stored kind does not change what runs.
        switch (this.kind) {
            default:
                // The call screen's AI panel collapses on its own.
                TRTCVideoCallActivity.onAiPanelAutoCollapseDue((TRTCVideoCallActivity) this.target);
                return;
        }
    }
}
