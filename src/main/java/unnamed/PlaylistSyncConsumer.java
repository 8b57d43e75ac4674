/*
 * Keeps appointment reminders in step with a fetched order list. It schedules a reminder for each
 * new item or item with a changed start time, skips dismissed ones, cancels alarms for aids that
 * are no longer listed, and saves the current aid set for the next run.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class PlaylistSyncConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        OrderList orderListResponse = (OrderList) obj;
        if (orderListResponse != null && orderListResponse.getData() != null) {
            List<OrderList.Order.Item> items = orderListResponse.getData().getItems();
            if (items != null) {
                HashSet<Long> currentAids = new HashSet<>();
                HashMap dismissedAids = AppointmentReminderManager.loadDismissedAids();

                for (OrderList.Order.Item item : items) {
                    // Null items and aids of 0 or less are skipped and never enter currentAids, so
                    // a previously known alarm for such an aid is cancelled below.
                    if (item != null && item.getAid() > 0) {
                        currentAids.add((long) item.getAid());
                        // A dismissed aid is added to currentAids before the skip, so its alarm is
                        // not cancelled by the loop below.
                        if (dismissedAids.containsKey((long) item.getAid())) continue;
                        // Values up to 10^10 are taken as seconds and turned into milliseconds.
                        long startTimeMs = item.getStartTime() > 10000000000L ? item.getStartTime() : item.getStartTime() * 1000L;
                        // A reminder kept for this start time has its alarm set, or has rung: it
                        // rings once for its appointment.
                        AppointmentReminderManager.ReminderInfo kept = AppointmentReminderManager.getReminderInfo(item.getAid());
                        if (kept != null && kept.startTime == startTimeMs) continue;
                        // Reached when nothing is kept for the aid or its start time changed; a
                        // start time of 5 would be stored as 5000. The end time is passed without
                        // that conversion.
                        AppointmentReminderManager.scheduleReminder(new AppointmentReminderManager.ReminderInfo(
                                item.getTitle(),
                                item.getAid(),
                                item.getContent(),
                                startTimeMs,
                                item.getEndTime()));
                    }
                }

                // Aids saved on the previous run but missing now have their alarms cancelled.
                for (Long aid : AppointmentReminderManager.loadKnownAids()) {
                    if (aid != null && !currentAids.contains(aid)) {
                        AppointmentReminderManager.cancelAlarm(aid);
                    }
                }

                // The current set replaces the saved one only after scheduling and cancelling are
                // done.
                AppointmentReminderManager.saveKnownAids(currentAids);
            }
        }
    }
}
