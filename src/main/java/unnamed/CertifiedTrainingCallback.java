/*
 * Confirm handler for the study-method dialog. On OK it copies the adapter's selected pair into
 * the activity and shows the pair's name on the study-method row. Cancel does nothing.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;

public final class CertifiedTrainingCallback implements ComposeDialog.DialogClickListener {
    public final AddCertifiedTrainingActivity activity;

    public CertifiedTrainingCallback(AddCertifiedTrainingActivity addCertifiedTrainingActivity) {
        this.activity = addCertifiedTrainingActivity;
    }

    @Override
    public void onBtCancelClick(View view) {
    }

    @Override
    public void onBtOkClick(View view) {
        IdNamePair idNamePair = activity.studyMethodAdapter.selectedItem;
        // With nothing selected, OK leaves the previous choice and row text unchanged.
        if (idNamePair != null) {
            activity.selectedStudyMethod = idNamePair;
            activity.studyMethodItem.setRightText(idNamePair.getName());
        }
    }
}
