/*
 * Clickable text span on the login screen that opens the privacy agreement in WebActivity, taking
 * the link and the page title from string resources, and draws itself in the main_color_2 theme
 * color without an underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

public final class PrivacyTermsSpan extends ClickableSpan {

    public final LoginFirstActivity activity;

    public PrivacyTermsSpan(LoginFirstActivity loginFirstActivity) {
        activity = loginFirstActivity;
    }

    @Override
    public void onClick(View widget) {
        DeepLinkData data = new DeepLinkData();
        data.applinkurl = activity.getString(R.string.url_privacy_agreement);
        data.pagetitle = activity.getString(R.string.privacy_agreement);
        WebActivity.launchShare(data);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Base styling is applied first so the color and underline settings below override it.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.main_color_2, activity.getTheme()));
        ds.setUnderlineText(false);
    }
}
