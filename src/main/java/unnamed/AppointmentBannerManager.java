/*
 * Keeps one shared table, expirations, that maps appointment ids to expiry times in epoch
 * milliseconds, and shows a banner for one of those ids at the top of an activity's content view.
 * show attaches or refreshes the banner for the most recently inserted id, and hide detaches it.
 * refreshTask runs on the main looper once a second: it drops expired ids, hides the banner when
 * its own id expires and updates its countdown. The banner and its activity are held only through
 * weak references. The banner's tag under R.id.iv_appointment_banner_avatar carries the id it
 * shows, and the tick uses that tag to match the banner to an entry.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltavan.android.full.user.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppointmentBannerManager {

    public static final AppointmentBannerManager instance = new AppointmentBannerManager();

    //  预约列表
    public final LinkedHashMap<Long, Long> expirations = new LinkedHashMap<>();

    //  时间刷新器
    public final Handler handler = new Handler(Looper.getMainLooper());

    //  时间刷新器执行对象
    public final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            long currentTimeMillis = System.currentTimeMillis();
            Iterator<Map.Entry<Long, Long>> it = expirations.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<Long, Long> next = it.next();
                // An entry whose time equals the current time already counts as expired.
                if (next.getValue().longValue() <= currentTimeMillis) {
                    long longValue = next.getKey().longValue();
                    // Removing through the iterator lets the map shrink while it is being walked;
                    // removing through the map itself here would throw
                    // ConcurrentModificationException.
                    it.remove();
                    AppointmentReminderBanner appointmentReminderBanner = bannerRef == null ? null : bannerRef.get();
                    if (appointmentReminderBanner != null) {
                        Long tag = (Long) appointmentReminderBanner.getTag(R.id.iv_appointment_banner_avatar);
                        // The banner is hidden only when it shows the id that just expired; a
                        // banner showing another id stays up.
                        if (tag != null && tag.longValue() == longValue) {
                            Activity activity = activityRef == null ? null : activityRef.get();
                            if (activity != null) {
                                hide(activity);
                            }
                        }
                    }
                }
            }
            // When no ids are left, the tick clears running and returns without posting itself
            // again.
            if (expirations.isEmpty()) {
                running = false;
                return;
            }

            //  当前预约
            AppointmentReminderBanner currentBanner = bannerRef == null ? null : bannerRef.get();

            //  当前预约ID
            Long currentId = currentBanner == null ? null : (Long) currentBanner.getTag(R.id.iv_appointment_banner_avatar);

            //  当前预约时间
            Long expiry;
            if (currentId != null && (expiry = expirations.get(currentId)) != null) {
                updateCountdown(currentBanner, expiry.longValue());
            }
            // The handler is bound to the main looper, so the next tick and its view changes run
            // on the UI thread one second later, and the countdown advances in whole-second steps.
            handler.postDelayed(this, 1000L);
        }
    };

    //  上次显示的页面
    public WeakReference<Activity> activityRef;

    //  预约展示组件
    public WeakReference<AppointmentReminderBanner> bannerRef;

    public int refreshCount;

    public boolean running;

    /**
     * Shows whole seconds left, rounded toward zero and never below zero: 2500 ms ahead gives 2,
     * and 1500 ms past gives -1500 / 1000 = -1, which is clamped to 0.
     */
    public static void updateCountdown(AppointmentReminderBanner appointmentReminderBanner, long expiresAt) {
        appointmentReminderBanner.updateCountdown(Math.max(0L, (expiresAt - System.currentTimeMillis()) / 1000L));
    }

    public final void hide(Activity activity) {

        //  过滤
        if (activity == null) {
            return;
        }

        //  要隐藏的预约组件
        AppointmentReminderBanner appointmentReminderBanner = bannerRef == null ? null : bannerRef.get();
        if (appointmentReminderBanner == null) {
            return;
        }

        //  隐藏预约组件
        ViewGroup viewGroup = (ViewGroup) appointmentReminderBanner.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(appointmentReminderBanner);
        }
        // Both references are cleared even when the banner had no parent, so the next show builds
        // a new banner rather than reusing this one.
        bannerRef = null;
        activityRef = null;
    }

    public final void show(Activity activity) {
        // Nothing happens for a null or finishing activity, or when no appointment is pending.
        if (activity != null && !activity.isFinishing()) {
            if (this.expirations.isEmpty()) {
                return;
            }

            String name = activity.getClass().getName();
            // Activities whose class name contains one of these three names get no banner, and any
            // banner shown elsewhere is left as it is.
            if (name.contains("TRTCVideoCallActivity") || name.contains("LiveRoomAnchorActivity") || name.contains("LiveRoomAudienceActivity")) {
                return;
            }
            //  取最后一个预约
            Long appointmentId = null;
            // The loop walks the whole map so that appointmentId ends on the last-inserted key:
            // for ids 3, 7 and 5 added in that order, it picks 5.
            for (Map.Entry<Long, Long> entry : this.expirations.entrySet()) {
                appointmentId = entry.getKey();
            }
            if (appointmentId == null) {
                return;
            }
            AppointmentReminderManager.ReminderInfo reminderInfo = AppointmentReminderManager.getReminderInfo(appointmentId);
            // If there is no reminder info for that id, nothing is shown.
            if (reminderInfo == null) {
                return;
            }
            long startTime = reminderInfo.startTime;
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            if (viewGroup == null) {
                return;
            }

            AppointmentReminderBanner appointmentReminderBanner = this.bannerRef == null ? null : this.bannerRef.get();
            // If the current banner already sits in this activity's content view, it is re-tagged
            // and re-bound in place, so a second banner is not added.
            if (appointmentReminderBanner != null && appointmentReminderBanner.getParent() == viewGroup) {
                appointmentReminderBanner.setTag(R.id.iv_appointment_banner_avatar, appointmentId);
                appointmentReminderBanner.bind(reminderInfo);
                updateCountdown(appointmentReminderBanner, startTime);
                return;
            }
            AppointmentReminderBanner newBanner = new AppointmentReminderBanner(activity);
            newBanner.setTag(R.id.iv_appointment_banner_avatar, appointmentId);
            newBanner.bind(reminderInfo);
            updateCountdown(newBanner, startTime);
            // The id is copied into a local so that the close listener captures a fixed value.
            long longValue = appointmentId;
            newBanner.setOnCloseListener(() -> AppointmentReminderManager.dismissReminder(longValue));
            newBanner.setOnContentClickListener(new OverlayContentClickListener(reminderInfo, 0));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // 48 is Gravity.TOP, so the banner is pinned to the top of the content frame at full
            // width with wrapped height.
            layoutParams.gravity = 48;
            viewGroup.addView(newBanner, layoutParams);
            this.bannerRef = new WeakReference<>(newBanner);
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
