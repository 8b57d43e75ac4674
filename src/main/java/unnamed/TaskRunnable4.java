/*
 * Runnable that does one of three jobs by kind: 0 cancels a scheduled future, 1 calls
 * moveThumb(false, false) on a segment view, and any other kind checks and clears a capture
 * controller's callbacks, then reports a message. The controller constructor fixes kind 2 and does
 * not keep the exception.
 */
package unnamed;

import com.peltavan.android.full.user.publics.ui.view.MineRoleSegmentView;

import java.util.concurrent.ScheduledFuture;

public final class TaskRunnable4 implements Runnable {
  public TaskRunnable4(CaptureController captureController, WrappedException wrappedException) {
    this.kind = 2;
    this.target = captureController;
  }

  public TaskRunnable4(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        ((ScheduledFuture) target).cancel(true);
        return;
      case 1:
        MineRoleSegmentView view = (MineRoleSegmentView) target;
        int defaultStyle = MineRoleSegmentView.DEFAULT_STYLE;
        view.moveThumb(false, false);
        return;
      default:
        CaptureController controller = (CaptureController) target;
        controller.checkCallbacks();
        controller.clearCallbacks();
        // The report comes after the callbacks are cleared.
        DevLog.report("One and only one callback is allowed.");
    }
  }

  public final Object target;
  public final int kind;
}
