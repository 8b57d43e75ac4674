/*
 * One click listener serves three screens, chosen by the kind passed to the constructor. Kind 0
 * runs the floating-button flow on a FloatingButtonHelper. Kind 1 toggles the input mode of a yx4
 * target. Any other value forwards the click to the current question detail fragment. The target
 * is cast to the type its kind expects, so a mismatched pair throws ClassCastException on the
 * first click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.PermissionSettingActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class ClickDispatcher4 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher4(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Default next mode for kind 1; it becomes 0 only when the current mode is 1.
        int i2 = 1;
        int pendingCount = 0;
        switch (this.kind) {
            case 0:
                FloatingButtonHelper helper = (FloatingButtonHelper) this.target;
                TextView textView = helper.tipView;
                Fragment fragment = helper.fragment;
                // Ignores clicks while the fragment is detached and repeated fast clicks on the
                // tip view, keyed by its view id.
                if (!fragment.isAdded() || ClickUtils.isFastClick(textView.getId())) {
                    return;
                }
                Context context = fragment.getContext();
                // Needs a context for string lookup and a logged-in session; otherwise the click
                // does nothing.
                if (context == null || !LoginSession.getInstance().isLoggedIn()) {
                    return;
                }
                FragmentActivity activity = fragment.getActivity();
                // A missing overlay permission takes priority: it is requested and nothing else
                // runs on this click.
                if (activity != null && OverlayPermissionHelper.needsRequest()) {
                    OverlayPermissionHelper.request(activity, null);
                } else {
                    long j = 1;
                    long skipLimit = helper.skipLimit;
                    long skipCount = helper.skipCount;
                    // Skips the click while 1 <= skipCount < skipLimit. With skipLimit 3, a
                    // skipCount of 1 or 2 returns here, while 0 or 3 continues.
                    if (j <= skipCount && skipCount < skipLimit) {
                        return;
                    }
                    // Refreshes the permission list before counting so the banner count is
                    // current.
                    PermissionManager.getInstance().refresh(true);
                    PermissionManager permissionManager = PermissionManager.getInstance();
                    String[] keys = {"autostart"};
                    ArrayList arrayList = permissionManager.items;
                    if (arrayList != null) {
                        int size = arrayList.size();
                        for (int i5 = 0; i5 < size; i5++) {
                            PermissionItem permissionItem = (PermissionItem) arrayList.get(i5);
                            // Counts unsatisfied items with priority 0, excluding the "autostart"
                            // key. With three such items, one of them "autostart", the count is 2.
                            if (permissionItem.getPriority() == 0 && !permissionItem.isSatisfied() && !keys[0].equals(permissionItem.getKey())) {
                                pendingCount++;
                            }
                        }
                    }
                    // Any pending permission shows a banner with the count and opens the
                    // permission settings screen instead of starting the floating window.
                    if (pendingCount > 0) {
                        String string = context.getString(R.string.permission_banner_text, Integer.valueOf(pendingCount));
                        FloatingButtonHelper.showTip(helper, textView, string);
                        int requestCode = PermissionSettingActivity.requestCode;
                        ActivityNavigator.start(PermissionSettingActivity.class);
                        return;
                    }
                    PrefsCache prefsCache = PrefsCache.getInstance();
                    boolean keepAliveFloating = false;
                    try {
                        // A failed preference read counts as false, so the keep-alive tip is
                        // shown.
                        keepAliveFloating = prefsCache.prefs.getBoolean("IsKeepAliveFloating", false);
                    } catch (Throwable unused) {
                    }
                    if (!keepAliveFloating) {
                        FloatingButtonHelper.showTip(helper, textView, "建议开启前台保活悬浮窗");
                    }
                    // Shows the tip if needed, then starts FloatingWindowJob in the fragment's
                    // lifecycle scope, so the job stops with that lifecycle.
                    RoomWriter.launchCoroutineDefault(StateUtils2.getLifecycleScope(fragment), null, new FloatingWindowJob(helper, null), 3);
                    return;
                }
                return;
            case 1:
                yx4 picker = (yx4) this.target;
                // Before switching, sets A's enabled state from j().H().
                picker.A.setEnabled(picker.j().H());
                picker.y.toggle();
                // Flips n between the two modes: 1 becomes 0, and any other value becomes 1.
                if (picker.n == 1) {
                    i2 = 0;
                }
                picker.n = i2;
                View toggleView = picker.y;
                // The description names the mode the next tap switches to: with mode 1 it points
                // to calendar input, otherwise to text input.
                String description = i2 == 1 ? toggleView.getContext().getString(R.string.mtrl_picker_toggle_to_calendar_input_mode) : toggleView.getContext().getString(R.string.mtrl_picker_toggle_to_text_input_mode);
                picker.y.setContentDescription(description);
                View toggleView2 = picker.y;
                // The tooltip follows the same rule as the description, using picker.n after the
                // flip.
                String tooltip = picker.n == 1 ? toggleView2.getContext().getString(R.string.mtrl_picker_toggle_to_calendar_input_mode_tooltip) : toggleView2.getContext().getString(R.string.mtrl_picker_toggle_to_text_input_mode_tooltip);
                mz7.a(picker.y, tooltip);
                picker.t();
                return;
            default:
                QuestionDetailListActivity questionDetailListActivity = (QuestionDetailListActivity) this.target;
                ExecutorService executorService = QuestionDetailListActivity.executor;
                // With no current fragment the click is dropped.
                QuestionDetailFragment currentFragment = questionDetailListActivity.getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.onBbButtonClick();
                    return;
                }
                return;
        }
    }
}
