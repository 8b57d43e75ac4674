/*
 * Ends the pull-to-refresh on ExpertShotVideoDetailActivity each time the observed value fires;
 * the Void value carries nothing.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * The side list finished refreshing.
 */
public final class RefreshDoneObserver implements Observer<Void> {
    public final ExpertShotVideoDetailActivity activity;


    public RefreshDoneObserver(ExpertShotVideoDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onChanged(Void value) {
        // With no refreshLayout the signal does nothing.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.finishRefresh();
        }
    }
}
