package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

/**
 * A message of the form's model (a failed load, upload or save).
 */
public final class EducationObserver implements Observer<String> {
    public final SetDegreeActivity activity;
    public final int kind;

    public EducationObserver(SetDegreeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String value) {
        activity.showMsg(value);
    }
}
