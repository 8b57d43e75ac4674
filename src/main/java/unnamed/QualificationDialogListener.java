/*
 * Confirms the qualification picker. OK copies the adapter's ticked item into
 * selectedQualification, shows its name and rechecks whether the form may be submitted; cancel
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

/**
 * The qualification picker's ok: the ticked row becomes the form's choice.
 */
public final class QualificationDialogListener implements ComposeDialog.DialogClickListener {
    public final SetDegreeActivity activity;

    public QualificationDialogListener(SetDegreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBtCancelClick(View view) {
    }

    @Override
    public final void onBtOkClick(View view) {
        SelectAdapter adapter = activity.qualificationAdapter;
        // If there is no adapter or nothing is ticked, OK leaves the earlier choice and the submit
        // state as they were.
        if (adapter != null && adapter.selectedItem != null) {
            activity.selectedQualification = adapter.selectedItem;
            if (activity.qualificationView != null) {
                activity.qualificationView.setText(adapter.selectedItem.getName());
            }
            activity.updateSubmitEnabled();
        }
    }
}
