/*
 * Runnable that does one of three jobs on its target, chosen by kind: kind 0 passes it to a static
 * method of CosTrackSonarService, kind 1 runs an exam activity's pending action, and any other
 * kind animates a bubble view out.
 */
package unnamed;

import android.util.TypedValue;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;
import com.tencent.cos.xml.CosTrackSonarService;

public final class TaskRunner2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                CosTrackSonarService.a((CosTrackSonarService) obj);
                return;
            case 1:
                int i = ExamShellActivity.flags;
                ((ExamShellActivity) obj).runPendingAction();
                return;
            default:
                BubbleView bubbleView = (BubbleView) obj;
                // The hiding flag lets the hide start only once; the scheduled hide task is also
                // cancelled so it does not start another.
                if (!bubbleView.hiding) {
                    bubbleView.hiding = true;
                    bubbleView.handler.removeCallbacks(bubbleView.hideTask);
                    // -24 dp is converted to pixels for this display, so the bubble rises by the
                    // same visual distance at any density while fading over 300 ms.
                    float presetTranslateY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -24.0f, bubbleView.getResources().getDisplayMetrics());
                    bubbleView.animate().translationY(presetTranslateY).alpha(0.0f).setDuration(300L).setListener(new HideAnimationListener(bubbleView)).start();
                    return;
                }
                return;
        }
    }
}
