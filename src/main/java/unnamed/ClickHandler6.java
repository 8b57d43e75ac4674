/*
 * Sends a click to one of two targets, chosen by mode: mode 0 runs the banner's content click
 * runnable if one is set, and any other mode opens a web page for the listener-apply service
 * agreement. The target is cast to the type its mode expects, so a mismatched pair fails with
 * ClassCastException.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

public final class ClickHandler6 implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public ClickHandler6(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppointmentReminderBanner banner = (AppointmentReminderBanner) this.target;
                Runnable runnable = banner.contentClickListener;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                ListenerApplyActivity activity = (ListenerApplyActivity) this.target;
                // The agreement URL and page title both come from string resources before being
                // handed to WebActivity.launchShare.
                DeepLinkData ri = new DeepLinkData();
                ri.applinkurl = activity.getString(R.string.url_listen_apply_service_agreement);
                ri.pagetitle = activity.getString(R.string.listen_apply_service_agreement);
                WebActivity.launchShare(ri);
                return;
        }
    }
}
