/*
 * Handles the buttons of a ComposeDialog for AddCertifiedTrainingActivity: OK copies the
 * certificate type selected in the activity's adapter into the activity, and Cancel does nothing.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;

public final class AddCertifiedTrainingListener implements ComposeDialog.DialogClickListener {
        
        public final AddCertifiedTrainingActivity activity;
        
        public AddCertifiedTrainingListener(AddCertifiedTrainingActivity activity){
            this.activity = activity;
        }

        @Override
        public void onBtCancelClick(View view) {

        }

        @Override
        public void onBtOkClick(View view) {
            IdNamePair selectedItem = activity.certificateTypeAdapter.selectedItem;
            // With nothing selected, OK leaves the earlier choice and its displayed name
            // unchanged.
            if(selectedItem != null){
                activity.selectedCertificateType = selectedItem;
                activity.certificateTypeItem.setRightText(selectedItem.getName());
            }
        }
    }
