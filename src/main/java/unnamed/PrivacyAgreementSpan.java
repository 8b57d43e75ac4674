/*
 * Clickable span for privacy-agreement text. A click opens a web page whose URL and title come
 * from string resources. Drawing shows the text in the theme-resolved main color, without an
 * underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peltavan.android.full.user.R;
import android.app.Activity;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

public final class PrivacyAgreementSpan extends ClickableSpan {

    public final Activity welcomeActivity;

    public PrivacyAgreementSpan(Activity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        DeepLinkData deepLinkData = new DeepLinkData();
        Context context = this.welcomeActivity;
        deepLinkData.applinkurl = context.getString(R.string.url_privacy_agreement);
        deepLinkData.pagetitle = context.getString(R.string.privacy_agreement);
        // launchShare is static and gets no Context, only the link data.
        WebActivity.launchShare(deepLinkData);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super applies the default link styling first; the color and underline set afterwards
        // override it.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.welcomeActivity.getResources().getColor(R.color.main_color_2, this.welcomeActivity.getTheme()));
        textPaint.setUnderlineText(false);
    }
}
