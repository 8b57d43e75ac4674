package unnamed;

import com.tencent.liteav.ui.TRTCVideoCallActivity;


/**
 * Runs the call screen's step after its AI panel has collapsed.
 */
public final class ImageSuccessTask
        implements Runnable {
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            default:
                // The call screen's AI panel finished collapsing.
                TRTCVideoCallActivity.onAiPanelCollapsed((TRTCVideoCallActivity) this.target);
                return;
        }
    }

    public ImageSuccessTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
