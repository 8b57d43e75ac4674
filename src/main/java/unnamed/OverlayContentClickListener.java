package unnamed;

import android.content.Intent;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.service.AppointmentOverlayService;

/**
 * A tap on the overlay banner: opens the app on its main screen, as the reminder notification
 * does, and closes the overlay.
 */
public final class OverlayContentClickListener implements Runnable {
    public final AppointmentReminderManager.ReminderInfo info;
    public final int kind;

    public OverlayContentClickListener(AppointmentReminderManager.ReminderInfo info, int kind) {
        this.info = info;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(App.instance, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.instance.startActivity(intent);
        App.instance.stopService(new Intent(App.instance, AppointmentOverlayService.class));
    }
}
