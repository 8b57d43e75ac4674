/*
 * Runnable for one long key. It removes that key from the manager's expirations and hides the
 * banner if the banner still carries that key. If other expirations remain, it shows the banner
 * again on the current activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.peltavan.android.full.user.R;

import java.lang.ref.Reference;

public final class ViewTagCleanupTask implements Runnable {
    public final AppointmentBannerManager rcAdapter;
    /**
     * Key removed from expirations and compared with the banner's tag.
     */
    public final long startTime;

    public ViewTagCleanupTask(AppointmentBannerManager manager, long id) {
        this.rcAdapter = manager;
        this.startTime = id;
    }

    @Override
    public final void run() {
        rcAdapter.expirations.remove(Long.valueOf(startTime));
        Reference weakReference = rcAdapter.bannerRef;
        // Both references are weak and may already be cleared; a missing banner or activity skips
        // the hide.
        View banner = weakReference == null ? null : (AppointmentReminderBanner) weakReference.get();
        if (banner != null) {
            // The banner is hidden only if its avatar-id tag equals this key, so a task for an
            // older entry leaves a banner showing a newer one alone.
            Long tag = (Long) banner.getTag(R.id.iv_appointment_banner_avatar);
            if (tag != null && tag.longValue() == startTime) {
                Reference weakReference2 = rcAdapter.activityRef;
                Activity activity = weakReference2 == null ? null : (Activity) weakReference2.get();
                if (activity != null) {
                    rcAdapter.hide(activity);
                }
            }
        }
        // Entries still pending are shown again on whatever activity ActivityStack currently
        // reports; if that is null, nothing is shown.
        if (!rcAdapter.expirations.isEmpty()) {
            ActivityStack activityStack = ActivityStack.instance;
            Activity activity = activityStack.getActivity();
            if (activity != null) {
                rcAdapter.show(activity);
            }
        }
    }
}
