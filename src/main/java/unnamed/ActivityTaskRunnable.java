/*
 * Runs one of several UI actions, chosen by taskId, against an untyped payload whose runtime type
 * must match the chosen case.
 */
package unnamed;

import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

/** Task 1 (a preview's failed image save, built only by TrackOrImageDownloadTask, which nothing runs) stands in UnreachedDispatchBranches.activityTaskRunnableKind1. */
public final class ActivityTaskRunnable implements java.lang.Runnable {
  public final int taskId;

  public final java.lang.Object payload;

  public ActivityTaskRunnable(Object payload, int taskId) {
    this.taskId = taskId;
    this.payload = payload;
  }

  @Override
  public void run() {
    // Id 0 shows the payload string as a toast. Id 2 dismisses loading on the apply screen, shows
    // an upload-failure toast and resets the front ID image. Every other id, including 1, casts
    // the payload to ProctorModeActivity. A payload of the wrong type throws ClassCastException.
    switch (taskId) {
      case 0:
        String message = (String) payload;
        ToastUtils.show(message);
        break;
      case 2:
        ListenerApplyCallback applyActivity = (ListenerApplyCallback) payload;
        applyActivity.activity.dismissLoading();
        ToastUtils.show("照片上传失败，请重试");
        applyActivity.activity.setFrontIdImage("");
        break;
      default:
        ProctorModeActivity activity = (ProctorModeActivity) payload;
        activity.updateMode(true);
    }
  }
}
