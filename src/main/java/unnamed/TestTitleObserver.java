package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import android.text.TextUtils;

/**
 * Shows why a load failed.
 */
public final class TestTitleObserver implements Observer<String> {
    public final PsychologicalTestListActivity activity;
    public final int type;

    public TestTitleObserver(PsychologicalTestListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(String value) {
        // The view model posts a failed load's reason here.
        if (!TextUtils.isEmpty(value)) {
            activity.showMsg(value);
        }
    }
}
