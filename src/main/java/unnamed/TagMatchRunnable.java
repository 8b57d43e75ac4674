/*
 * Deferred task that binds reminder info to the appointment banner, but only if the banner still
 * carries the ID this task was created for.
 */
package unnamed;

import com.peltavan.android.full.user.R;

import java.lang.ref.Reference;

public final class TagMatchRunnable implements Runnable {
    public final AppointmentBannerManager holder;
    public final long expectedId;

    public TagMatchRunnable(AppointmentBannerManager holder, long expectedId) {
        this.holder = holder;
        this.expectedId = expectedId;
    }

    @Override
    public final void run() {
        Reference bannerRef = this.holder.bannerRef;
        AppointmentReminderBanner banner = bannerRef != null ? (AppointmentReminderBanner) bannerRef.get() : null;
        // The banner is reached through a reference that may be null or already cleared, and in
        // either case nothing happens.
        if (banner == null) return;

        Long currentTag = (Long) banner.getTag(R.id.iv_appointment_banner_avatar);
        if (currentTag == null) return;

        long currentId = currentTag.longValue();
        long targetId = this.expectedId;
        // The tag check skips stale tasks: a task made for ID 42 does nothing once the banner is
        // tagged 57.
        if (currentId == targetId) {
            AppointmentReminderManager.ReminderInfo utils = AppointmentReminderManager.getReminderInfo(targetId);
            if (utils != null) {
                banner.bind(utils);
            }
        }
    }
}
