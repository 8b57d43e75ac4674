package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * The video asked for does not exist: the screen closes.
 */
public final class FinishSignalObserver implements Observer<Void> {
    public final ExpertShotVideoDetailActivity activity;


    public FinishSignalObserver(ExpertShotVideoDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onChanged(Void value) {
        activity.finish();
    }
}
