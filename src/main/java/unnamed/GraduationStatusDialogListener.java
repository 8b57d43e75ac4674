/*
 * Button listener for the graduation-status picker dialog: cancel does nothing, while ok copies
 * the adapter's selected item into the activity's choice, writes that item's name into the status
 * view and has the activity recheck whether submit is enabled.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

/**
 * The graduation-status picker's ok: the ticked row becomes the form's choice.
 */
public final class GraduationStatusDialogListener implements ComposeDialog.DialogClickListener {
    public final SetDegreeActivity activity;

    public GraduationStatusDialogListener(SetDegreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBtCancelClick(View view) {
    }

    @Override
    public final void onBtOkClick(View view) {
        SelectAdapter adapter = activity.graduationStatusAdapter;
        // With no adapter or nothing ticked, ok leaves the earlier choice and the submit state as
        // they were.
        if (adapter != null && adapter.selectedItem != null) {
            activity.selectedGraduationStatus = adapter.selectedItem;
            if (activity.graduationStatusView != null) {
                activity.graduationStatusView.setText(adapter.selectedItem.getName());
            }
            activity.updateSubmitEnabled();
        }
    }
}
