/*
 * Opens a bottom-sheet dialog for booking an appointment with an expert from a conversation
 * screen. run() stops early when the activity has no popup helper, the activity is finishing or
 * destroyed, or no expert info is available. The first run inflates the layout, builds date, hour
 * and minute grids backed by three adapters, fills in the expert's avatar and name, and caches the
 * dialog and adapters on the popup, where later runs reuse them. Every run then resets the
 * selection to today, the current hour and the nearest minute option before showing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.publics.ui.view.NestedRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class AppointmentDialogRunnable implements Runnable {
    public final ConversationActivity this$0;

    public AppointmentDialogRunnable(ConversationActivity conversationActivity) {
        this.this$0 = conversationActivity;
    }

    @Override
    public final void run() {
        // The helper is read when the runnable executes, so a helper cleared before then ends the
        // call with nothing shown.
        AppointmentPopup popup = this.this$0.popupHelper;
        if (popup == null) {
            return;
        }
        StateValue minuteList = popup.minuteList;
        Activity activity = popup.activity;
        // A dialog is neither built nor shown for an activity that is finishing or already
        // destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Expert info fills the header's avatar and name; without it neither the dialog nor the
        // selection reset happens.
        ExpertInfo expertInfo = (ExpertInfo) UserInfoErrorHandler.fetchValue(popup.expertInfoState);
        if (expertInfo == null) {
            return;
        }
        // Construction happens once per popup: popup.dialog and the three adapters stored below
        // are reused by every later run.
        if (popup.dialog == null) {
            View view = View.inflate(activity, R.layout.add_appointment_dialog, null);
            view.findViewById(R.id.btn_close).setOnClickListener(new PopupClickListener(popup, 1));
            View viewFindViewById = view.findViewById(R.id.mDateRv);
            // getClass() serves only as a null check, throwing NullPointerException before the
            // cast when the layout lacks this id.
            viewFindViewById.getClass();
            RecyclerView recyclerView = (NestedRecyclerView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.mHourRv);
            viewFindViewById2.getClass();
            RecyclerView recyclerView2 = (NestedRecyclerView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.mMinuteRv);
            viewFindViewById3.getClass();
            RecyclerView recyclerView3 = (NestedRecyclerView) viewFindViewById3;
            int stableFlag = TimeFormatter.STABLE_FLAG;
            // today at midnight followed by the next seven days
            ArrayList<Long> dayList = new ArrayList<>();
            Calendar dayCalendar = Calendar.getInstance();
            // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so this
            // yields today's local midnight.
            dayCalendar.set(11, 0);
            dayCalendar.set(12, 0);
            dayCalendar.set(13, 0);
            dayCalendar.set(14, 0);
            dayList.add(Long.valueOf(dayCalendar.getTimeInMillis()));
            for (int day = 1; day <= 7; day++) {
                // Field 6 is DAY_OF_YEAR; add() carries over month and year ends, giving eight
                // consecutive midnights.
                dayCalendar.add(6, 1);
                dayList.add(Long.valueOf(dayCalendar.getTimeInMillis()));
            }
            // Each grid gets its own adapter, told apart by the second argument: 0 for days, 1 for
            // hours, 2 for minutes.
            AppointmentDateAdapter appointmentDateAdapter = new AppointmentDateAdapter(dayList, 0);
            AppointmentDateAdapter appointmentDateAdapter2 = new AppointmentDateAdapter((List) popup.hourList.getValue(), 1);
            AppointmentDateAdapter appointmentDateAdapter3 = new AppointmentDateAdapter((List) minuteList.getValue(), 2);
            popup.dateAdapter = appointmentDateAdapter;
            popup.hourAdapter = appointmentDateAdapter2;
            popup.minuteAdapter = appointmentDateAdapter3;
            recyclerView.setAdapter(appointmentDateAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            recyclerView2.setAdapter(appointmentDateAdapter2);
            recyclerView2.setLayoutManager(new GridLayoutManager(activity, 6));
            recyclerView3.setAdapter(appointmentDateAdapter3);
            recyclerView3.setLayoutManager(new GridLayoutManager(activity, 4));
            // Selecting a day hands its listener both later adapters, and selecting an hour hands
            // its listener the minute adapter, so earlier choices can update later grids.
            appointmentDateAdapter.listener = new DateSelectListener(appointmentDateAdapter2, appointmentDateAdapter3);
            appointmentDateAdapter2.listener = new ListItemDispatcher(appointmentDateAdapter3, 0);
            View viewFindViewById4 = view.findViewById(R.id.mIvPortrait);
            viewFindViewById4.getClass();
            ImageView imageView = (ImageView) viewFindViewById4;
            View viewFindViewById5 = view.findViewById(R.id.mTvNickname);
            viewFindViewById5.getClass();
            TextView textView = (TextView) viewFindViewById5;
            // An empty avatar URL shows the default icon, and an empty nickname falls back to the
            // expert id.
            if (TextUtils.isEmpty(expertInfo.getFaceJpgUrl())) {
                imageView.setImageResource(R.mipmap.default_user_icon);
            } else {
                ImageLoadUtils.loadUserAvatar(imageView, expertInfo.getFaceJpgUrl());
            }
            if (TextUtils.isEmpty(expertInfo.getNickname())) {
                textView.setText(expertInfo.getExpertId());
            } else {
                textView.setText(expertInfo.getNickname());
            }
            view.findViewById(R.id.mBtCreate).setOnClickListener(new ActionbarClickListener(popup, 0));
            // The dialog takes the inflated view at full width with gravity 80 and can be
            // cancelled, including by a touch outside it.
            BottomDialog bottomDialog = new BottomDialog(activity);
            bottomDialog.customView = view;
            bottomDialog.widthRatio = 1.0f;
            bottomDialog.cancelEnabled.setValue(Boolean.TRUE);
            bottomDialog.gravity = 80;
            bottomDialog.canceledOnTouchOutside = true;
            bottomDialog.cancelable = true;
            popup.dialog = bottomDialog;
        }
        // From here on the code runs on every call, so a reopened dialog starts again at today
        // rather than at the last choice.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long timeInMillis = calendar.getTimeInMillis();
        AppointmentDateAdapter appointmentDateAdapter4 = popup.dateAdapter;
        if (appointmentDateAdapter4 != null) {
            appointmentDateAdapter4.setSelectedTime(timeInMillis);
        }
        AppointmentDateAdapter appointmentDateAdapter5 = popup.hourAdapter;
        if (appointmentDateAdapter5 != null) {
            // Both time adapters get today's midnight as their day and rebind every row so the new
            // value is drawn.
            appointmentDateAdapter5.dayMillis = timeInMillis;
            appointmentDateAdapter5.notifyItemRangeChanged(0, appointmentDateAdapter5.getItemCount());
        }
        AppointmentDateAdapter appointmentDateAdapter6 = popup.minuteAdapter;
        if (appointmentDateAdapter6 != null) {
            appointmentDateAdapter6.dayMillis = timeInMillis;
            appointmentDateAdapter6.notifyItemRangeChanged(0, appointmentDateAdapter6.getItemCount());
        }
        // The hour selection is the hour of day itself (0 to 23) passed as a long, and the minute
        // adapter gets the same hour as its limit.
        int currentHour = Calendar.getInstance().get(11);
        AppointmentDateAdapter appointmentDateAdapter7 = popup.hourAdapter;
        if (appointmentDateAdapter7 != null) {
            appointmentDateAdapter7.setSelectedTime((long) currentHour);
        }
        AppointmentDateAdapter appointmentDateAdapter8 = popup.minuteAdapter;
        if (appointmentDateAdapter8 != null) {
            appointmentDateAdapter8.hourLimit = currentHour;
            appointmentDateAdapter8.notifyItemRangeChanged(0, appointmentDateAdapter8.getItemCount());
        }
        // With minute options 0, 15, 30, 45 at minute 20 the scan stops at 30; at minute 50 it
        // runs out and selects 0. The scan follows list order, so it relies on ascending options.
        int currentMinute = Calendar.getInstance().get(12);
        Iterator it = ((List) minuteList.getValue()).iterator();
        long selectedMinute;
        // first minute option not before the current minute, or 0 when there is none
        do {
            if (!it.hasNext()) {
                selectedMinute = 0L;
                break;
            }
            selectedMinute = ((Number) it.next()).longValue();
        } while (selectedMinute < currentMinute);
        AppointmentDateAdapter appointmentDateAdapter9 = popup.minuteAdapter;
        if (appointmentDateAdapter9 != null) {
            appointmentDateAdapter9.setSelectedTime(selectedMinute);
        }
        Dialog dialog2 = popup.dialog;
        if (dialog2 != null) {
            dialog2.show();
        }
    }
}
