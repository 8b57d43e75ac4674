/*
 * Dialog button listener that, on OK, copies the text typed in the activity's training content
 * field into the training content item's right-hand text; cancel does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;

public final class TrainingInputListener implements ComposeDialog.DialogClickListener {
    public final AddCertifiedTrainingActivity activity;

    public TrainingInputListener(AddCertifiedTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtOkClick(View view) {
        EditText et = activity.trainingContentEdit;
        // When the field is null the item is left unchanged.
        if (et != null) {
            String text = et.getText().toString();
            activity.trainingContentItem.setRightText(text);
        }
    }

    @Override
    public void onBtCancelClick(View view) {
    }
}
