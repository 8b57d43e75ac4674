package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Click handler whose target depends on kind: kind 0 expects an AppointmentTimeDialog, and every
 * other kind expects a WebActivity. A wrong pairing fails with ClassCastException.
 */
public final class ActionbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionbarClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AppointmentTimeDialog dialog = (AppointmentTimeDialog) this.target;
                // If any picker or the target id is null, the click does nothing.
                try {
                    PickerColumn datePicker = dialog.datePicker;
                    if (datePicker != null) {
                        PickerColumn hourPicker = dialog.hourPicker;
                        if (hourPicker != null) {
                            PickerColumn minutePicker = dialog.minutePicker;
                            if (minutePicker != null) {
                                String targetId = (String) dialog.targetId.get();
                                if (targetId != null) {
                                    Number day = datePicker.selectedValue;
                                    long dayMillis = day.longValue();
                                    // Combine the picked day with the zero-padded hour and minute
                                    String dateTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date(dayMillis)) + " "
                                            + String.format("%02d", Arrays.copyOf(new Object[]{hourPicker.selectedValue}, 1)) + ":"
                                            + String.format("%02d", Arrays.copyOf(new Object[]{minutePicker.selectedValue}, 1));
                                    // Day, hour and minute are joined as text and parsed back, so
                                    // the result is in the default time zone. For example, a
                                    // picked day plus hour 9 and minute 5 becomes "…/… 09:05".
                                    Date date = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                                            .parse(dateTime);
                                    long time;
                                    // A null parse result gives time 0, not an error.
                                    if (date == null) {
                                        time = 0L;
                                    } else {
                                        time = date.getTime();
                                    }
                                    dialog.appointmentTime = time;
                                    dialog.appointmentTargetId = targetId;
                                    UserProfile profile = (UserProfile) UserStore.find(dialog.userKey);
                                    // A non-empty remark wins over the nickname. With no profile,
                                    // the name is "" and the avatar is null.
                                    dialog.displayName = profile == null ? "" : !TextUtils.isEmpty(profile.getRemark()) ? profile.getRemark() : profile.getNickName();
                                    dialog.avatar = profile != null ? profile.getAvatar() : null;
                                    AppointmentViewModel viewModel = dialog.viewModel;
                                    // Integer division drops the milliseconds: 90500 ms becomes 90
                                    // s.
                                    long seconds = time / 1000L;
                                    Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null, new AddAppointmentTask(seconds, null, viewModel, targetId), 3);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse, lookup and launch failures are only logged. Fields assigned before
                    // the failure stay set on the dialog.
                    AppLog.error("\u6dfb\u52a0\u9884\u7ea6\u65f6\u95f4\u8f6c\u6362\u9519\u8bef: " + e.getMessage(), e);
                }
                return;
            }
            default: {
                WebActivity activity = (WebActivity) this.target;
                activity.back();
                return;
            }
        }
    }
}
