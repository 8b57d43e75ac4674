/*
 * Dialog listener for an AddCertifiedTrainingActivity. Cancel does nothing. OK copies the edit
 * text into learningExperience, then shows that value in black on learningExperienceItem, or shows
 * the tip string in light gray when the value is empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;

public final class TrainingExperienceDialogListener implements ComposeDialog.DialogClickListener {
    public final AddCertifiedTrainingActivity activity;

    public TrainingExperienceDialogListener(AddCertifiedTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBtCancelClick(View view) {
    }

    @Override
    public final void onBtOkClick(View view) {
        AddCertifiedTrainingActivity addCertifiedTrainingActivity = this.activity;
        addCertifiedTrainingActivity.learningExperience = addCertifiedTrainingActivity.learningExperienceEdit.getText().toString();
        if (this.activity.learningExperienceEdit != null) {
            // TextUtils.isEmpty counts both null and "" as empty, so blank input brings the tip
            // text back instead of showing an empty value.
            if (!TextUtils.isEmpty(this.activity.learningExperience)) {
                this.activity.learningExperienceItem.setRightText(this.activity.learningExperience);
                // Each branch sets the text and its color together, so the item never pairs the
                // tip text with the black color or the user's text with the gray one.
                this.activity.learningExperienceItem.setRightTextColor(this.activity.getColor(R.color.text_black));
                return;
            }
            this.activity.learningExperienceItem.setRightText(this.activity.getString(R.string.add_certified_training_learning_experience_tip));
            this.activity.learningExperienceItem.setRightTextColor(this.activity.getColor(R.color.text_gray_light));
        }
    }
}
