/*
 * Registers an appointment's start time with the banner manager, then shows the reminder in an
 * activity or starts the overlay service. run stores the time under the appointment id and posts
 * the manager's refresh task unless it is already running. refreshCount then chooses which display
 * path is taken.
 */
package unnamed;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.service.AppointmentOverlayService;

public final class OverlayShowTask implements Runnable {

    public final AppointmentBannerManager manager;
    public final long appointmentId;
    public final AppointmentReminderManager.ReminderInfo entry;

    public OverlayShowTask(AppointmentBannerManager manager, long appointmentId,
                    AppointmentReminderManager.ReminderInfo entry) {
        this.manager = manager;
        this.appointmentId = appointmentId;
        this.entry = entry;
    }

    @Override
    public final void run() {
        AppointmentBannerManager manager = this.manager;
        long appointmentId = this.appointmentId;

        manager.expirations.put(appointmentId, this.entry.startTime);
        // The flag is set before the post, so a later task sees it and does not post the refresh
        // task a second time.
        if (!manager.running) {
            manager.running = true;
            manager.handler.post(manager.refreshTask);
        }
        // When refreshCount is positive, the banner appears only if the stack returns an activity;
        // when it is zero or negative, the overlay service is started with the application and the
        // id.
        if (manager.refreshCount > 0) {
            Activity foreground = ActivityStack.instance.getActivity();
            if (foreground != null) {
                manager.show(foreground);
            }
        } else {
            AppointmentOverlayService.start(App.instance, appointmentId);
        }
    }
}
