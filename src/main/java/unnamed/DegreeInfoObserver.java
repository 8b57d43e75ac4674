/*
 * Observes the stored education record and passes it together with the activity to the static
 * SetDegreeActivity.fillDegreeInfo, which puts the values into the screen.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

/**
 * The saved record fills the form.
 */
public final class DegreeInfoObserver implements Observer<SchoolDegreeInfo> {
    public final SetDegreeActivity activity;
    public final int kind;

    public DegreeInfoObserver(SetDegreeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(SchoolDegreeInfo value) {
        SetDegreeActivity.fillDegreeInfo(activity, value);
    }
}
