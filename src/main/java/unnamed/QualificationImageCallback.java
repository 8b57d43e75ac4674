/*
 * Observer that passes each non-null Integer it receives to the activity's showMsg; null values
 * are ignored.
 */
package unnamed;

import androidx.lifecycle.Observer;


import com.peltavan.android.full.user.mine.ui.activity.MyQualificationImageActivity;

public final class QualificationImageCallback implements Observer<Integer> {
    public final MyQualificationImageActivity activity;

    public QualificationImageCallback(MyQualificationImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer msg) {
        if (msg != null) {
            // Unboxing happens only after the null check, so a null update cannot throw a
            // NullPointerException here.
            int value = msg;
            this.activity.showMsg(value);
        }
    }
}
