/*
 * Click handler for a report detail screen. With no recyclerView it shows a screenshot failure
 * message; otherwise it posts ActionTask2, built with argument 3, to that view, so the work runs
 * later on the view's message queue.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.SoapReportDetailActivity;

public final class ScreenshotClickListener implements View.OnClickListener {

    public final SoapReportDetailActivity activity;

    public ScreenshotClickListener(SoapReportDetailActivity soapReportDetailActivity) {
        this.activity = soapReportDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        View target = this.activity.recyclerView;
        SoapReportDetailActivity activity = this.activity;
        if (target == null) {
            this.activity.showMsg(R.string.screenshot_fail);
        } else {
            ActionTask2 task = new ActionTask2(activity, 3);
            target.post(task);
        }
    }
}
