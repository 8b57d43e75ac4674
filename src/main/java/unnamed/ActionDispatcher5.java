/*
 * Dispatches a single-argument Kotlin callback to one of five behaviours, chosen by the kind given
 * at construction, and casts the stored target and the argument to the types that branch expects.
 * Kinds 0 and 2 push values into the target's live fields. Kind 1 computes a key for a video, kind
 * 3 resets a switch inside a popup, and any other kind appends image paths on a publishing
 * activity. A kind paired with the wrong target type fails with ClassCastException at the first
 * cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity;

import java.util.List;

public final class ActionDispatcher5 implements Function1 {
    public final int kind;
    public final Object target;

    public ActionDispatcher5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) target;
                Boolean result = (Boolean) p1;
                // The incoming Boolean is ignored: refreshFlag is always set to true and
                // requestingFlag to false, whatever the result was.
                baseFragment.refreshFlag.setValue(true);
                baseFragment.requestingFlag.setValue(false);
                return Unit.INSTANCE;
            case 1:
                ExpertShotVideoListFragment expertShotVideoListFragment = (ExpertShotVideoListFragment) target;
                ExpertVideo video = (ExpertVideo) p1;
                // These getClass calls only force a NullPointerException when the video or the
                // fragment is null, before buildVideoKey runs.
                video.getClass();
                expertShotVideoListFragment.getClass();
                return ExpertShotVideoListFragment.buildVideoKey(video);
            case 2:
                ToggleViewModel toggleViewModel = (ToggleViewModel) target;
                Boolean newValue = (Boolean) p1;
                toggleViewModel.toggleLive.setValue(newValue);
                return Unit.INSTANCE;
            case 3:
                ExpertBlackDialogController controller = (ExpertBlackDialogController) target;
                PopupWindow popupWindow = controller.popupWindow;
                if (popupWindow != null) {
                    View contentView = popupWindow.getContentView();
                    if (contentView != null) {
                        SwitchCompat switchCompat = (SwitchCompat) contentView.findViewById(com.peltavan.android.full.user.R.id.sw_black_report);
                        if (switchCompat != null) {
                            // The listener is detached before unchecking, so setChecked(false)
                            // does not fire it; a fresh BlackSwitchListener is then attached for
                            // later toggles.
                            switchCompat.setOnCheckedChangeListener(null);
                            switchCompat.setChecked(false);
                            switchCompat.setOnCheckedChangeListener(new BlackSwitchListener(controller));
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                return WbPublishActivity.appendImagePaths((WbPublishActivity) target, (List) p1);
        }
    }
}
