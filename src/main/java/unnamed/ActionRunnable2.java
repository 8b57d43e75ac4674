/*
 * Wraps a deferred UI action in a Runnable. The constructor stores a kind selector and two untyped
 * objects, and run() casts them to the types the chosen branch expects. Each kind must be paired
 * with a matching target and payload, or run() throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;
import com.peltavan.android.full.user.publics.base.App;

// kind 0 reports an interrupted recording, any other kind shows a popup below an anchor view
public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public ActionRunnable2(int kind, Object target, Object payload) { this.kind = kind; this.target = target; this.payload = payload; }
    @Override public void run() {
        switch (kind) {
            // The popup is shifted by -10 horizontally and +10 vertically, both converted by
            // DensityUtil.dp2px, and is passed gravity 80.
            default:
                ((PopupWindow) target).showAsDropDown((View) payload, -DensityUtil.dp2px(App.instance, 10.0f), DensityUtil.dp2px(App.instance, 10.0f), 80);
                break;
            case 0:
                ExamShellActivity.RecorderCallback callback = (ExamShellActivity.RecorderCallback) target;
                String msg = (String) payload;
                ExamShellActivity activity = callback.this$0;
                // The fixed prefix is joined straight onto the payload text, with no separator
                // added.
                activity.showMessage("录像中断：".concat(msg));
                break;
        }
    }
}
