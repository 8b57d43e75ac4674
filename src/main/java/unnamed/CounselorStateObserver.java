/*
 * Observes the counsellor application's state and starts one of two pages through their static
 * starters; nothing is read from the held activity or kind.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The counsellor application's state: none (-1) opens the form, any other its status page.
 */
public final class CounselorStateObserver implements Observer<Integer> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public CounselorStateObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Integer value) {
        // A null state is treated like -1, so null and -1 both open the application form, while 0
        // or any other number opens the status page.
        if (value == null || value == -1) {
            CounselorApplyActivity.onStartActivity();
        } else {
            CounselorApplyStatusActivity.onStartActivity();
        }
    }
}
