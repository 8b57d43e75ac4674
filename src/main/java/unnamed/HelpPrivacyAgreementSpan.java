/*
 * Clickable text span on the help notes page that opens the privacy agreement in WebActivity,
 * using URL and title strings from the activity's resources, and is drawn without the usual
 * underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.HelpNotesActivity;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

public final class HelpPrivacyAgreementSpan extends ClickableSpan {

    public final HelpNotesActivity activity;

    public HelpPrivacyAgreementSpan(HelpNotesActivity helpNotesActivity) {
        this.activity = helpNotesActivity;
    }

    @Override
    public final void onClick(View view) {
        // getClass serves only as a null check on the clicked view.
        view.getClass();
        DeepLinkData parameters = new DeepLinkData();
        HelpNotesActivity helpNotesActivity = this.activity;
        parameters.applinkurl = helpNotesActivity.getString(R.string.url_privacy_agreement);
        parameters.pagetitle = helpNotesActivity.getString(R.string.privacy_agreement);
        WebActivity.launchShare(parameters);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.getClass();
        // The superclass sets the link color and turns the underline on, so the underline can only
        // be switched off after this call.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
