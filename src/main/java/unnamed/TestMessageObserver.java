/*
 * Each non-empty string posted to the observed LiveData goes to the list screen's showMsg;
 * TestTitleObserver has the same body.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import android.text.TextUtils;

/**
 * Shows the view model's messages as a toast.
 */
public final class TestMessageObserver implements Observer<String> {
    public final PsychologicalTestListActivity activity;
    public final int type;

    public TestMessageObserver(PsychologicalTestListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(String value) {
        // isEmpty covers null and zero length; a text of only spaces still reaches showMsg.
        if (!TextUtils.isEmpty(value)) {
            activity.showMsg(value);
        }
    }
}
