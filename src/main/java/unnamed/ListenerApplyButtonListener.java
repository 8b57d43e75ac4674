/*
 * Dialog button listener for ListenerApplyActivity: the OK button does nothing, and cancel
 * finishes the activity, closing the apply screen.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;

public final class ListenerApplyButtonListener implements ComposeDialog.DialogClickListener {

    public final ListenerApplyActivity activity;

    public ListenerApplyButtonListener(ListenerApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBtOkClick(View view) {
    }

    @Override
    public final void onBtCancelClick(View view) {
        this.activity.finish();
    }
}
