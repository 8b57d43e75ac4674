/*
 * Each non-null Integer posted to the observed LiveData goes to the detail activity's showMsg as a
 * resource id.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * A message to show, as a string resource.
 */
public final class StatusCodeObserver implements Observer<Integer> {
    public final ExpertShotVideoDetailActivity activity;
    public final int kind;

    public StatusCodeObserver(ExpertShotVideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Integer value) {
        // A null code is skipped, so only posted ids reach showMsg.
        if (value != null) {
            activity.showMsg(value);
        }
    }
}
