/*
 * Observer that, whenever its Boolean source emits, has SetDegreeActivity refresh the graduation
 * status it shows; the emitted value is not consulted, so true and false act the same.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

/**
 * The graduation-status list arrived: the saved choice is shown.
 */
public final class GraduationStatusObserver implements Observer<Boolean> {
    public final SetDegreeActivity activity;
    public final int kind;

    public GraduationStatusObserver(SetDegreeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean value) {
        activity.refreshGraduationStatus();
    }
}
