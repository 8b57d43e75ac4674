package unnamed;

import androidx.lifecycle.Observer;

/**
 * A counsellor's profile fetched for the avatar tap: opens the counsellor's page.
 */
public final class ShareStateObserver implements Observer<ExpertInfo> {

    @Override
    public final void onChanged(ExpertInfo expertInfo) {
        if (expertInfo != null) {
            AppRouter.openUserDetail(expertInfo);
        }
    }
}
