/*
 * Background task that finds this user's appointment reminders due within the next hour and passes
 * their ids to a ReminderNotifier on the main thread. It reads every entry in the
 * "appointment_reminder" preferences, keeps JSON records under "info_" keys, and parses the id
 * from the rest of the key.
 */
package unnamed;

import android.content.Context;

import com.peltavan.android.full.user.publics.base.App;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AppointmentReminderScanner implements Runnable {
    public final long userId;

    public AppointmentReminderScanner(long userId) {
        this.userId = userId;
    }

    @Override
    public final void run() {
        Object value;
        Map<String, ?> entries = App.instance.getSharedPreferences("appointment_reminder", Context.MODE_PRIVATE).getAll();
        long time = System.currentTimeMillis();
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<String, ?> entry2 : entries.entrySet()) {
            String key = entry2.getKey();
            // Only String values under keys starting with "info_" are examined; all other entries
            // are ignored.
            if (key != null && key.startsWith("info_") && (value = entry2.getValue()) instanceof String) {
                try {
                    JSONObject jSONObject = new JSONObject((String) value);
                    long optLong = jSONObject.optLong("uid", 0L);
                    long optLong2 = jSONObject.optLong("starttime", 0L);
                    // The start time must be at most 3,600,000 ms (one hour) ahead, and past start
                    // times also match. Missing fields read as 0, so a record without "uid"
                    // matches only user id 0.
                    if (optLong == this.userId && optLong2 <= time + 3600000) {
                        long parseAid = AppointmentReminderManager.parseAid(key.substring(5));
                        if (parseAid > 0) {
                            arrayList.add(Long.valueOf(parseAid));
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
        // Nothing is posted to the main thread when no reminder matched.
        if (!arrayList.isEmpty()) {
            AndroidSchedulers.mainThread().scheduleDirect(new ReminderNotifier(arrayList, this.userId));
        }
    }
}
