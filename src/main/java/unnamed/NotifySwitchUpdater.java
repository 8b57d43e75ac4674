/*
 * Runnable that applies a captured checked state to a switch-like TextView and to the fragment's
 * ratingTick. Because it updates a TextView, it must run on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.util.concurrent.ThreadPoolExecutor;

public final class NotifySwitchUpdater implements Runnable {
    public final boolean checked;
    public final ListenerDetailFragment fragment;
    public final TextView statusView;
    public final Activity activity;

    public NotifySwitchUpdater(boolean checked, ListenerDetailFragment fragment, TextView statusView, FragmentActivity activity) {
        this.checked = checked;
        this.fragment = fragment;
        this.statusView = statusView;
        this.activity = activity;
    }

    @Override
    public void run() {
        // It uses the value captured at construction, not any state read at the time run executes.
        boolean checked = this.checked;
        String msg = "updateNotNotifyView:" + checked;
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(msg);

        ListenerDetailFragment noteListFragment = this.fragment;
        TextView switchView = this.statusView;
        Activity activity = this.activity;
        // When checked, ratingTick becomes 2 and the view shows the checked icon text in
        // main_color; when unchecked, ratingTick becomes 0 and the view shows the plain icon in
        // switch_color_normal. Both colours come from the app-wide resources, resolved against the
        // activity's theme.
        if (checked) {
            noteListFragment.ratingTick = 2;
            switchView.setText(R.string.icons_font_switch_checked);
            switchView.setTextColor(App.instance.getResources().getColor(R.color.main_color, activity.getTheme()));
            return;
        }
        noteListFragment.ratingTick = 0;
        switchView.setText(R.string.icons_font_switch);
        switchView.setTextColor(App.instance.getResources().getColor(R.color.switch_color_normal, activity.getTheme()));

    }
}
