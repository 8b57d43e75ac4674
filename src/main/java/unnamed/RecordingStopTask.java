/*
 * Mode 0 reads and clears the exam activity's pending flag before touching the session, so the
 * finishing work runs at most once each time the flag is set. It either updates the session state
 * or records the highest uploaded sequence and notifies the activity.
 */
package unnamed;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;

import java.io.IOException;

/**
 * mode 0：考试页录像回调触发的收尾任务，保存录像收尾状态，失败时提示；
 * 其它 mode：交给 JsWebActivity 处理。
 */
public final class RecordingStopTask implements Runnable {
   public final Object target;
   public final int mode;


   public RecordingStopTask(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override public final void run() {
      switch (mode) {
         case 0:
            ExamShellActivity.RecorderListener task = (ExamShellActivity.RecorderListener) target;
            ExamShellActivity activity = task.outer;
            // A skipped finalize still clears the pending flag, so a later run does nothing.
            if (activity.finalizeSkipped) {
               activity.finalizePending = false;
               return;
            }
            if (!activity.finalizePending) {
               return;
            }
            // The flag is cleared before the session work, so it stays false even if that work
            // fails.
            activity.finalizePending = false;
            ProctorSession session = activity.proctorSession;
            if (session == null) {
               return;
            }
            try {
               int maxSeq = session.maxUploadedSeq();
               ProctorSession nextSession = task.outer.proctorSession;
               // 无已上传片段时只更新会话状态，否则记录最终序号
               if (maxSeq < 1) {
                  // The state update runs while holding the session's monitor.
                  synchronized (nextSession) {
                     nextSession.mutate(new SessionUpdate(nextSession, 3));
                  }
               } else {
                  nextSession.markRecordingFinal(maxSeq);
                  task.outer.onRecordingFinalSaved();
               }
            } catch (IOException | RuntimeException ex) {
               // Only IOException and RuntimeException are caught, and both show the same message.
               task.outer.showError("录像收尾状态保存失败");
            }
            return;
         default:
            ((JsWebActivity) target).clearCachedState();
      }
   }
}
