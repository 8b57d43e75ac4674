/*
 * A banner view for an appointment reminder: it inflates its own layout, fills the title and
 * avatar from a ReminderInfo in bind, and rewrites the countdown text on each updateCountdown
 * call. Clicks are wired once in the constructor. The close button reads closeListener when it is
 * clicked, so listeners may be set or replaced after construction.
 */
package unnamed;

import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

public final class AppointmentReminderBanner extends FrameLayout {
    public final ImageView avatar;
    public final TextView titleView;
    public final TextView countdownView;
    /**
     * Stored for content clicks. The shown code only assigns it; the content row's click goes to a
     * ClickHandler6 built with this banner.
     */
    public Runnable contentClickListener;
    public Runnable closeListener;

    public AppointmentReminderBanner(ContextWrapper c) {
        super(c, null);
        // Inflating with attachToRoot true adds the layout under this FrameLayout, which is why
        // the findViewById calls below can resolve the children.
        LayoutInflater.from(c).inflate(R.layout.appointment_reminder_banner, this, true);
        avatar = (ImageView) findViewById(R.id.iv_appointment_banner_avatar);
        titleView = (TextView) findViewById(R.id.tv_appointment_banner_title);
        countdownView = (TextView) findViewById(R.id.tv_appointment_banner_countdown);
        ImageView closeBtn = (ImageView) findViewById(R.id.iv_appointment_banner_close);
        findViewById(R.id.ll_appointment_banner).setOnClickListener(new ClickHandler6(this, 0));
        closeBtn.setOnClickListener(v -> {
            // Forwards the click to the banner's close listener, if one is set.
            if (closeListener != null) {
                closeListener.run();
            }
        });
    }

    public final void bind(AppointmentReminderManager.ReminderInfo reminderInfo) {
        String avatarUrl = reminderInfo.avatar;
        long uid = reminderInfo.uid;
        String nickname = reminderInfo.nickname;

        String displayText;
        // A positive uid is shown after the nickname, e.g. nickname "abc" and uid 42 give "abc
        // (42)". A zero or negative uid shows the nickname alone.
        if (uid > 0) {
            displayText = nickname + " (" + uid + ")";
        } else {
            displayText = nickname;
        }

        this.titleView.setText(displayText);
        // A null or empty URL falls back to the bundled default icon, so the previous avatar is
        // not left in place.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoadUtils.loadUserAvatar(avatar, avatarUrl);
        }
        else {
            avatar.setImageResource(R.mipmap.default_user_icon);
        }
    }

    public final void updateCountdown(long remainingSeconds) {
        // Negative input is clamped to zero so the text never shows a negative time.
        if (remainingSeconds < 0) {
            remainingSeconds = 0;
        }
        long minutes = remainingSeconds / 60;
        long seconds = remainingSeconds % 60;

        String text;
        // e.g. 125 seconds gives 2 minutes and 5 seconds and uses the minute format, while 45
        // seconds gives 0 minutes and uses the seconds-only format with 45.
        if (minutes > 0) {
            text = getContext().getString(R.string.appointment_banner_countdown_with_min, minutes, seconds);
        }
        else {
            text = getContext().getString(R.string.appointment_banner_countdown_sec_only, seconds);
        }
        countdownView.setText(text);
    }

    public void setOnCloseListener(Runnable listener) {
        this.closeListener = listener;
    }

    public void setOnContentClickListener(Runnable listener) {
        this.contentClickListener = listener;
    }
}
