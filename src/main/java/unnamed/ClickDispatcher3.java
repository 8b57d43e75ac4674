/*
 * Provides one click listener that branches on kind. Kind 0 runs a banner's close callback, 1
 * passes the view to a dialog's OK handler, and 2 flips an activity's first checkbox. Any other
 * kind opens the dialog's current expert in the user detail page.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;

public final class ClickDispatcher3 implements View.OnClickListener{
    public final int kind;
    public final Object target;

    public ClickDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Runnable runnable = ((AppointmentReminderBanner) this.target).closeListener;
                // With no close callback set, the click does nothing.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                ((ComposeDialog) this.target).handleOkClick(view);
                return;
            case 2:
                CompoundButton checkBox = ((ListenerApplyActivity) this.target).checkBox1;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            default:
                Expert expert = ((ExpertBlackDialogController) this.target).currentUser;
                // The detail page opens only for an expert with a non-empty id.
                if (expert != null && !TextUtils.isEmpty(expert.getExpertId())) {
                    // getClass() is called only for its null check; openUserDetail itself is
                    // static.
                    AppRouter.getInstance().getClass();
                    AppRouter.openUserDetail(expert);
                    return;
                }
                return;
        }
    }
}
