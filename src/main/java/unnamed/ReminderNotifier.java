package unnamed;

import java.util.List;

/**
 * AppointmentReminderScanner's finding, on the main thread: each stored reminder of the user that
 * starts within the hour is scheduled again (AppointmentReminderManager.scheduleReminder fires it
 * three seconds on when less than five minutes are left, and drops one already begun).
 */
public final class ReminderNotifier implements Runnable {
    public final List<Long> aids;
    public final long userId;

    public ReminderNotifier(List<Long> aids, long userId) {
        this.aids = aids;
        this.userId = userId;
    }

    @Override
    public final void run() {
        for (Long aid : aids) {
            AppointmentReminderManager.ReminderInfo info = AppointmentReminderManager.getReminderInfo(aid);
            if (info != null && info.uid == userId) {
                AppointmentReminderManager.scheduleReminder(info);
            }
        }
    }
}
