/*
 * Enables the agreement screen's confirm control once its web view is visible, agreement info is
 * loaded and the view is scrolled to the bottom, where canScrollVertically(1) returns false.
 * Nothing here disables the control again.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.AgreementSignActivity;

public final class AgreementScrollListener implements View.OnScrollChangeListener {
    public final AgreementSignActivity activity;

    public AgreementScrollListener(AgreementSignActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AgreementSignActivity agreementSignActivity = activity;
        if (agreementSignActivity.webView.getVisibility() == View.VISIBLE && agreementSignActivity.agreementInfo != null && !agreementSignActivity.webView.canScrollVertically(1)) {
            agreementSignActivity.setConfirmEnabled(true);
        }
    }
}
